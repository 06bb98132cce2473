/*
 * Wraps the root CoordinatorLayout of the activity_birthday layout and holds no child views. Both
 * inflate methods build the tree and pass it to bind, which checks for null and casts it; getRoot
 * returns the stored root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;

public final class ActivityBirthdayBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private ActivityBirthdayBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added only when asked, so parent must be non-null
    // whenever attachToParent is true. The one-argument inflate passes null and false.
    View root = inflater.inflate(R.layout.activity_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBirthdayBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a CoordinatorLayout.
    return new ActivityBirthdayBinding((CoordinatorLayout) rootView);
  }
}
