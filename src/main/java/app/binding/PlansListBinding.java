/*
 * Binds a plans list screen whose root is a SwipeRefreshLayout. It exposes two shimmer loading
 * layouts, two RecyclerViews with their headers, a separator, a nested scroll view and a
 * NestedScrollableHost. bind finds nine children by ID in order and throws a NullPointerException
 * naming the first absent one. The refreshLayout field is not looked up by ID; it is the root
 * itself.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.beldavik.android.utils.NestedScrollableHost;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class PlansListBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ShimmerFrameLayout loadingLayout;

  @NonNull
  public final TextView managedHeader;

  @NonNull
  public final ShimmerFrameLayout managedLoadingLayout;

  @NonNull
  public final NestedScrollableHost managedNestedScrollHost;

  @NonNull
  public final RecyclerView managedRecycler;

  @NonNull
  public final View managedSeparator;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView plansRecycler;

  @NonNull
  public final TextView regularHeader;

  /**
   * This is the same object as rootView, exposed publicly so callers can reach the refresh layout
   * without a lookup.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private PlansListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ShimmerFrameLayout loadingLayout, @NonNull TextView managedHeader,
      @NonNull ShimmerFrameLayout managedLoadingLayout,
      @NonNull NestedScrollableHost managedNestedScrollHost,
      @NonNull RecyclerView managedRecycler, @NonNull View managedSeparator,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView plansRecycler,
      @NonNull TextView regularHeader, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.managedHeader = managedHeader;
    this.managedLoadingLayout = managedLoadingLayout;
    this.managedNestedScrollHost = managedNestedScrollHost;
    this.managedRecycler = managedRecycler;
    this.managedSeparator = managedSeparator;
    this.nestedScrollView = nestedScrollView;
    this.plansRecycler = plansRecycler;
    this.regularHeader = regularHeader;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Only the nine children are searched by ID. The root is cast to SwipeRefreshLayout after they
   * are all found, so a root of another type throws a ClassCastException at that point rather than
   * the missing-view exception.
   */
  @NonNull
  public static PlansListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.loading_layout;
      ShimmerFrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, R.id.loading_layout);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.managed_header;
      TextView managedHeader = ViewBindings.findChildViewById(rootView, R.id.managed_header);
      if (managedHeader == null) {
        break missingId;
      }

      id = R.id.managed_loading_layout;
      ShimmerFrameLayout managedLoadingLayout = ViewBindings.findChildViewById(rootView, R.id.managed_loading_layout);
      if (managedLoadingLayout == null) {
        break missingId;
      }

      // findChildViewById is generic and its result is cast unchecked to the variable's type. A
      // view with this ID that is not a NestedScrollableHost would therefore fail with a
      // ClassCastException on this assignment, not with the missing-view exception.
      id = R.id.managed_nested_scroll_host;
      NestedScrollableHost managedNestedScrollHost = ViewBindings.findChildViewById(rootView, R.id.managed_nested_scroll_host);
      if (managedNestedScrollHost == null) {
        break missingId;
      }

      id = R.id.managed_recycler;
      RecyclerView managedRecycler = ViewBindings.findChildViewById(rootView, R.id.managed_recycler);
      if (managedRecycler == null) {
        break missingId;
      }

      id = R.id.managed_separator;
      View managedSeparator = ViewBindings.findChildViewById(rootView, R.id.managed_separator);
      if (managedSeparator == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, R.id.nested_scroll_view);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.plans_recycler;
      RecyclerView plansRecycler = ViewBindings.findChildViewById(rootView, R.id.plans_recycler);
      if (plansRecycler == null) {
        break missingId;
      }

      id = R.id.regular_header;
      TextView regularHeader = ViewBindings.findChildViewById(rootView, R.id.regular_header);
      if (regularHeader == null) {
        break missingId;
      }

      // The root is cast once here and again in the constructor call. Both casts yield the same
      // object, so refreshLayout and the stored rootView always match.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      return new PlansListBinding((SwipeRefreshLayout) rootView, loadingLayout, managedHeader,
          managedLoadingLayout, managedNestedScrollHost, managedRecycler, managedSeparator,
          nestedScrollView, plansRecycler, regularHeader, refreshLayout);
    }
    // For example, if the first seven lookups succeed and plans_recycler is absent, id equals
    // R.id.plans_recycler. getResourceName gives its full name for the message, and regular_header
    // is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
