/*
 * Binds an already created notifications screen view and offers no inflate or getRoot, so callers
 * must supply a view rooted in a CoordinatorLayout. bind looks up a pager, app bar, tab layout,
 * title and toolbar in that order. It stops at the first null and throws a NullPointerException
 * naming that ID; otherwise it casts the root and builds the binding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.beldavik.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import org.jetbrains.annotations.NotNull;

import views.ViewFinder;

public final class NotificationsBinding {
  @NotNull
  private final CoordinatorLayout rootView;

  @NotNull
  public final ViewPager2 viewPager;

  @NotNull
  public final AppBarLayout appBar;

  @NotNull
  public final TabLayout tabLayout;

  @NotNull
  public final TextView title;

  @NotNull
  public final MaterialToolbar toolbar;

  private NotificationsBinding(@NotNull CoordinatorLayout rootView, @NotNull ViewPager2 viewPager,
      @NotNull AppBarLayout appBar, @NotNull TabLayout tabLayout, @NotNull TextView title,
      @NotNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.appBar = appBar;
    this.tabLayout = tabLayout;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NotNull
  public static NotificationsBinding bind(@NotNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The pager and app bar IDs differ from their field names: viewPager comes from
      // notifications_view_pager and appBar from plan_details_appbar.
      id = R.id.notifications_view_pager;
      ViewPager2 viewPager = ViewFinder.findChild(rootView, R.id.notifications_view_pager);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.plan_details_appbar;
      AppBarLayout appBar = ViewFinder.findChild(rootView, R.id.plan_details_appbar);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewFinder.findChild(rootView, R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      // title and toolbar use IDs from the fully qualified R class, not the imported one, so both
      // lookups and the reported names resolve against that class.
      id = io.intercom.android.R.id.title;
      TextView title = ViewFinder.findChild(rootView, io.intercom.android.R.id.title);
      if (title == null) {
        break missingId;
      }

      id = io.intercom.android.R.id.toolbar;
      MaterialToolbar toolbar = ViewFinder.findChild(rootView, io.intercom.android.R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs after all five lookups; a root of another type throws ClassCastException
      // instead of the missing-view message.
      return new NotificationsBinding((CoordinatorLayout) rootView, viewPager, appBar, tabLayout,
          title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
