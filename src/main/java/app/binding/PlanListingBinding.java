/*
 * Binds a plan-listing screen laid out under a CoordinatorLayout root to eight typed views: a
 * collapsing app bar with its toolbar, an extended floating action button, a shimmer loading
 * layout, a nested scroll view, a pull-to-refresh container and the plans RecyclerView. bind runs
 * the eight id lookups in sequence and builds the holder only after every one succeeds. A missing
 * view ends the labeled block early and is reported by resource name in a NullPointerException.
 * Callers supply an already-inflated root.
 */
package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beldavik.android.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import views.ViewFinder;

public final class PlanListingBinding {
  private final CoordinatorLayout rootView;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final ExtendedFloatingActionButton fab;

  public final ShimmerFrameLayout loadingLayout;

  public final NestedScrollView nestedScrollView;

  public final AppBarLayout appBar;

  public final MaterialToolbar toolbar;

  public final RecyclerView plansRecycler;

  public final SwipeRefreshLayout swipeContainer;

  private PlanListingBinding(CoordinatorLayout rootView,
      CollapsingToolbarLayout collapsingToolbar,
      ExtendedFloatingActionButton fab, ShimmerFrameLayout loadingLayout,
      NestedScrollView nestedScrollView, AppBarLayout appBar,
      MaterialToolbar toolbar, RecyclerView plansRecycler,
      SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.fab = fab;
    this.loadingLayout = loadingLayout;
    this.nestedScrollView = nestedScrollView;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.plansRecycler = plansRecycler;
    this.swipeContainer = swipeContainer;
  }

  public static PlanListingBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Field names do not always match the ids: appBar and toolbar come from plan_listing_appbar
      // and plan_listing_toolbar, and plansRecycler comes from plans_recycler.
      id = R.ViewIds.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewFinder.findChildView(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.ViewIds.fab;
      ExtendedFloatingActionButton fab = ViewFinder.findChildView(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.ViewIds.loading_layout;
      ShimmerFrameLayout loadingLayout = ViewFinder.findChildView(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.ViewIds.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewFinder.findChildView(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.ViewIds.plan_listing_appbar;
      AppBarLayout appBar = ViewFinder.findChildView(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.ViewIds.plan_listing_toolbar;
      MaterialToolbar toolbar = ViewFinder.findChildView(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.ViewIds.plans_recycler;
      RecyclerView plansRecycler = ViewFinder.findChildView(rootView, id);
      if (plansRecycler == null) {
        break missingId;
      }

      id = R.ViewIds.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewFinder.findChildView(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // All eight lookups passed. The root cast throws ClassCastException if the layout's top
      // element is not a CoordinatorLayout.
      return new PlanListingBinding((CoordinatorLayout) rootView, collapsingToolbar, fab,
          loadingLayout, nestedScrollView, appBar, toolbar, plansRecycler, swipeContainer);
    }
    // This line is reached only through a break, with id left at the first lookup that returned
    // null. For example, if the collapsing toolbar was found but the fab is absent, the message
    // names the fab id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
