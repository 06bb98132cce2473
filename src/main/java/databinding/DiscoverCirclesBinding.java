/*
 * Inflates or wraps the activity_discover_circles layout and keeps its toolbar, collapsing
 * toolbar, tab strip and pager as fields, each looked up by id once when the binding is built.
 * Both inflate overloads end in bind, which casts the root to CoordinatorLayout and runs the
 * constructor, so every route fills the same fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.beldavik.android.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/** The views of activity_discover_circles: the discovery tabs under a collapsing toolbar. */
public final class DiscoverCirclesBinding {
  @NonNull private final CoordinatorLayout rootView;
  @NonNull public final Toolbar toolbar;
  @NonNull public final CollapsingToolbarLayout collapsingToolbar;
  @NonNull public final TabLayout tabLayout;
  @NonNull public final ViewPager2 viewPager;

  /**
   * Each lookup searches the whole tree under the root; if an id is missing from the layout, the
   * field is null despite its annotation.
   */
  private DiscoverCirclesBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
    toolbar = rootView.findViewById(R.id.toolbar);
    collapsingToolbar = rootView.findViewById(R.id.collapsing_toolbar);
    tabLayout = rootView.findViewById(R.id.tab_layout);
    viewPager = rootView.findViewById(R.id.view_pager);
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverCirclesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverCirclesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params that suit it;
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_discover_circles, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverCirclesBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the view is not a CoordinatorLayout.
    return new DiscoverCirclesBinding((CoordinatorLayout) rootView);
  }
}
