/*
 * Binds the earnings screen, whose root is a SwipeRefreshLayout. Only bind is offered, so the
 * caller must supply a view already inflated from the matching layout; bind resolves six children
 * by id and builds the instance only if each is found. The root is also exposed as the public
 * refreshLayout field, so getRoot and refreshLayout return the same object.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beldavik.android.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import views.ViewFinder;

public final class EarningsBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView earningsRecyclerView;

  @NonNull
  public final LinearLayoutCompat headerLayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ShimmerFrameLayout loadingLayout;

  @NonNull
  public final TextView noDataText;

  /**
   * Same object as the private root; it is not found by id.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView savingsHeaderText;

  private EarningsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView earningsRecyclerView, @NonNull LinearLayoutCompat headerLayout,
      @NonNull TextView headerText, @NonNull ShimmerFrameLayout loadingLayout,
      @NonNull TextView noDataText, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView savingsHeaderText) {
    this.rootView = rootView;
    this.earningsRecyclerView = earningsRecyclerView;
    this.headerLayout = headerLayout;
    this.headerText = headerText;
    this.loadingLayout = loadingLayout;
    this.noDataText = noDataText;
    this.refreshLayout = refreshLayout;
    this.savingsHeaderText = savingsHeaderText;
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EarningsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.earningsRecyclerView;
      RecyclerView earningsRecyclerView = ViewFinder.findRequiredView(rootView, id);
      if (earningsRecyclerView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayoutCompat headerLayout = ViewFinder.findRequiredView(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewFinder.findRequiredView(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      ShimmerFrameLayout loadingLayout = ViewFinder.findRequiredView(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // The field name differs from the id: this view is looked up under noDataTextView.
      id = R.id.noDataTextView;
      TextView noDataText = ViewFinder.findRequiredView(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a SwipeRefreshLayout; it
      // comes after five lookups, so a missing earlier child is reported first.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.savings_header_txt;
      TextView savingsHeaderText = ViewFinder.findRequiredView(rootView, id);
      if (savingsHeaderText == null) {
        break missingId;
      }

      // The root is cast again here for the private field; both casts yield the same reference as
      // refreshLayout.
      return new EarningsBinding((SwipeRefreshLayout) rootView, earningsRecyclerView, headerLayout,
          headerText, loadingLayout, noDataText, refreshLayout, savingsHeaderText);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
