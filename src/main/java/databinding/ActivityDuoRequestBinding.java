/*
 * Binds activity_duo_request, whose CoordinatorLayout root holds a collapsing toolbar, a toolbar,
 * a TabLayout and a ViewPager2. inflate resolves layout params against a parent when one is given
 * and attaches only on request, while bind wraps an already inflated root. It does not implement
 * ViewBinding, so getRoot is an ordinary method here.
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

/** The views of activity_duo_request, the sent and received duo requests in two tabs. */
public final class ActivityDuoRequestBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull public final Toolbar toolbar;
  @NonNull public final CollapsingToolbarLayout collapsingToolbar;
  @NonNull public final TabLayout tabLayout;
  @NonNull public final ViewPager2 viewPager;

  private ActivityDuoRequestBinding(@NonNull CoordinatorLayout rootView) {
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
  public static ActivityDuoRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDuoRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_duo_request, parent, false);
    // parent is @Nullable, yet attachToParent true with a null parent throws NullPointerException
    // at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDuoRequestBinding bind(@NonNull View view) {
    // The view must be the CoordinatorLayout the layout declares as its root, or the cast throws
    // ClassCastException.
    return new ActivityDuoRequestBinding((CoordinatorLayout) view);
  }
}
