/*
 * Wraps an inflated activity_other_circles layout as a ViewBinding, giving direct fields for its
 * toolbar, swipe-to-refresh container, loading bar, circle list and action button. Each view is
 * found once by id. Both inflate overloads end in bind, which casts the root to LinearLayout
 * before the constructor runs its lookups.
 */
package ug;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.beldavik.android.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** The views of activity_other_circles: the open circles to join and the button that starts a new one. */
public final class ActivityOtherCirclesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final MaterialToolbar toolbar;
  @NonNull public final SwipeRefreshLayout swipeRefresh;
  @NonNull public final ProgressBar circleLoadingLayout;
  @NonNull public final RecyclerView rvOtherCircles;
  @NonNull public final FloatingActionButton fab;

  /**
   * findViewById searches the root's whole subtree. The layout must hold a view of the declared
   * type for every id: an absent id yields null, and a different type throws ClassCastException
   * here.
   */
  private ActivityOtherCirclesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    toolbar = rootView.findViewById(R.id.toolbar);
    swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
    circleLoadingLayout = rootView.findViewById(R.id.circle_loading_layout);
    rvOtherCircles = rootView.findViewById(R.id.rv_other_circles);
    fab = rootView.findViewById(R.id.fab);
  }

  /**
   * Implements ViewBinding.getRoot with the narrower LinearLayout return type, so code that takes
   * any ViewBinding receives this same root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherCirclesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherCirclesBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the result the layout root for bind's cast, while a given parent
    // still shapes its LayoutParams. A null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_other_circles, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ActivityOtherCirclesBinding bind(@NonNull View rootView) {
    return new ActivityOtherCirclesBinding((LinearLayout) rootView);
  }
}
