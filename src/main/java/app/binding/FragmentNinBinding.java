/*
 * Wraps the fragment_nin layout. inflate builds the view tree and hands it to bind, and bind can
 * also be called directly on a root inflated elsewhere. bind fetches eleven children by id through
 * ViewBindings.findChildViewById in a fixed order and stops at the first null with a
 * NullPointerException naming it. Otherwise it casts the root to LinearLayout and passes
 * everything to the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of fragment_nin, the NIN form (it keeps the BVN form's links, which the NIN
 * screen hides). The fields are non-null once bind succeeds.
 */
public final class FragmentNinBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextInputLayout bvnLayout;

  @NonNull
  public final TextInputEditText bvnInput;

  @NonNull
  public final TextInputLayout dobLayout;

  @NonNull
  public final TextInputEditText dobField;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView whyBvn;

  @NonNull
  public final TextView addLater;

  @NonNull
  public final TextView gotIssue;

  @NonNull
  public final TextView gotIssueNin;

  /**
   * Arguments are positional, and six parameters are TextView, so swapping two of them in bind's
   * call still compiles and binds the wrong view.
   */
  private FragmentNinBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView subText, @NonNull TextInputLayout bvnLayout, @NonNull TextInputEditText bvnInput, @NonNull TextInputLayout dobLayout, @NonNull TextInputEditText dobField, @NonNull MaterialButton button, @NonNull TextView whyBvn, @NonNull TextView addLater, @NonNull TextView gotIssue, @NonNull TextView gotIssueNin) {
    this.rootView = rootView;
    this.title = title;
    this.subText = subText;
    this.bvnLayout = bvnLayout;
    this.bvnInput = bvnInput;
    this.dobLayout = dobLayout;
    this.dobField = dobField;
    this.button = button;
    this.whyBvn = whyBvn;
    this.addLater = addLater;
    this.gotIssue = gotIssue;
    this.gotIssueNin = gotIssueNin;
  }

  /**
   * Returns the root given to bind: the LinearLayout that inflate created, or the view a caller
   * passed in directly.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view yet.
    View root = inflater.inflate(R.layout.fragment_nin, parent, false);
    // The view is added here rather than by the inflater, so attachToParent true needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The newly inflated root goes through the same checks as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static FragmentNinBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // break skips the constructor call, so a binding is never returned with a null field.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.subText;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }
      id = R.id.bvnLayout;
      TextInputLayout bvnLayout = ViewBindings.findChildViewById(rootView, id);
      if (bvnLayout == null) {
        break missingId;
      }
      // bvnInput and bvnLayout are separate lookups; bind does not check that one sits inside the
      // other.
      id = R.id.bvnInput;
      TextInputEditText bvnInput = ViewBindings.findChildViewById(rootView, id);
      if (bvnInput == null) {
        break missingId;
      }
      id = R.id.dobLayout;
      TextInputLayout dobLayout = ViewBindings.findChildViewById(rootView, id);
      if (dobLayout == null) {
        break missingId;
      }
      id = R.id.dobField;
      TextInputEditText dobField = ViewBindings.findChildViewById(rootView, id);
      if (dobField == null) {
        break missingId;
      }
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.whyBvn;
      TextView whyBvn = ViewBindings.findChildViewById(rootView, id);
      if (whyBvn == null) {
        break missingId;
      }
      id = R.id.addLater;
      TextView addLater = ViewBindings.findChildViewById(rootView, id);
      if (addLater == null) {
        break missingId;
      }
      id = R.id.gotIssue;
      TextView gotIssue = ViewBindings.findChildViewById(rootView, id);
      if (gotIssue == null) {
        break missingId;
      }
      // Last lookup. gotIssueNin is a different TextView from gotIssue, and both must be in the
      // tree whatever their visibility, since a hidden view is still found by id.
      id = R.id.gotIssueNin;
      TextView gotIssueNin = ViewBindings.findChildViewById(rootView, id);
      if (gotIssueNin == null) {
        break missingId;
      }
      // The root is cast only after all eleven lookups, so a root that is not a LinearLayout but
      // has every id present throws ClassCastException here.
      return new FragmentNinBinding((LinearLayout) rootView, title, subText, bvnLayout, bvnInput, dobLayout, dobField, button, whyBvn, addLater, gotIssue, gotIssueNin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException whose message ends in the full resource
    // name, for example id/dobField.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
