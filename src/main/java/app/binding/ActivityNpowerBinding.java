/*
 * Binds the activity_npower layout: inflate builds the view tree, and bind finds the single
 * required child under npower_toolbar and wraps it with the root. A missing toolbar fails the bind
 * instead of yielding a partial object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds the views of activity_npower that the N-Power screen reads: its toolbar. The options are
 * added to npower_container as a fragment.
 */
public final class ActivityNpowerBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Set only by bind, to the MaterialToolbar found under R.id.npower_toolbar.
   */
  @NonNull
  public final MaterialToolbar b;

  private ActivityNpowerBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialToolbar b) {
    this.rootView = rootView;
    this.b = b;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNpowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNpowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies LayoutParams here;
    // attaching happens at addView below, and attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_npower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNpowerBinding bind(@NonNull View rootView) {
    int id = R.id.npower_toolbar;
    // ViewBindings.findChildViewById searches the children of rootView and skips rootView itself,
    // so the toolbar must sit below the root.
    MaterialToolbar b = ViewBindings.findChildViewById(rootView, id);
    if (b == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout.
    return new ActivityNpowerBinding((CoordinatorLayout) rootView, b);
  }
}
