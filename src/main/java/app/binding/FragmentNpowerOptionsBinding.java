/*
 * Wraps the inflated options layout: inflate builds the view tree, optionally adds it to a parent,
 * then hands it to bind. bind finds the three required children by id below the root, casts the
 * root to LinearLayout and keeps all four in final fields, which getRoot and the public fields
 * expose.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;

/**
 * Holds the views of fragment_npower_options: the employability (a), entrepreneurship (b) and
 * personal (c) options.
 */
public final class FragmentNpowerOptionsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View a;

  @NonNull
  public final View b;

  @NonNull
  public final View c;

  private FragmentNpowerOptionsBinding(@NonNull LinearLayout rootView, @NonNull View a,
      @NonNull View b, @NonNull View c) {
    this.rootView = rootView;
    this.a = a;
    this.b = b;
    this.c = c;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNpowerOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so parent only supplies layout
    // params here. Inflating with true would return the parent instead of the new root, and bind
    // would then search the wrong tree. If attachToParent is true, parent must be non-null for the
    // addView call below.
    View root = inflater.inflate(R.layout.fragment_npower_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNpowerOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.a;
      View a = ViewBindings.findChildViewById(rootView, id);
      if (a == null) {
        break missingId;
      }
      id = R.id.b;
      View b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }
      id = R.id.c;
      View c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }
      // The LinearLayout cast runs only after all three lookups pass, so a root of another type
      // throws ClassCastException rather than the missing-view error.
      return new FragmentNpowerOptionsBinding((LinearLayout) rootView, a, b, c);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
