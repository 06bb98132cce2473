/*
 * Builds typed handles to a header, a sub text and a done button, either by inflating
 * fragment_add_money_success or by binding an existing root. Both inflate overloads end in bind.
 * bind looks up the three children in order through ViewFinder.findChildView and throws
 * NullPointerException naming the first id that comes back null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldavik.android.R;

import views.ViewFinder;

/**
 * Binds the fragment_add_money_success layout, whose root must be a LinearLayout.
 */
public final class FragmentAddMoneySuccessBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView subText;

  @NonNull
  public final MaterialButton doneButton;

  private FragmentAddMoneySuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView header, @NonNull TextView subText, @NonNull MaterialButton doneButton) {
    this.rootView = rootView;
    this.header = header;
    this.subText = subText;
    this.doneButton = doneButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddMoneySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root's layout_ attributes get no LayoutParams from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddMoneySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates detached, so the inflater returns the layout root rather than parent;
    // attaching is done by hand afterwards. When attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_add_money_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws while the root is already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAddMoneySuccessBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.header;
      TextView header = ViewFinder.findChildView(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewFinder.findChildView(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.done_button;
      MaterialButton doneButton = ViewFinder.findChildView(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root that is not a
      // LinearLayout throws ClassCastException only once every child is present.
      return new FragmentAddMoneySuccessBinding((LinearLayout) rootView, header, subText, doneButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
