/*
 * Binds a price-history layout whose root is a SwipeRefreshLayout to a subtitle, a title and a
 * RecyclerView, looked up by id in that order. The refresh layout is not looked up because it is
 * the root itself. bind therefore fails either with a NullPointerException naming the first absent
 * child id or with a ClassCastException from the root cast.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beldavik.android.R;

import views.ViewFinder;

public final class PriceHistoryBinding {
  private final SwipeRefreshLayout rootView;

  public final TextView historySubtitle;

  public final TextView historyTitle;

  public final RecyclerView priceHistory;

  public final SwipeRefreshLayout refreshLayout;

  private PriceHistoryBinding(SwipeRefreshLayout rootView,
      TextView historySubtitle, TextView historyTitle,
      RecyclerView priceHistory, SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.historySubtitle = historySubtitle;
    this.historyTitle = historyTitle;
    this.priceHistory = priceHistory;
    this.refreshLayout = refreshLayout;
  }

  public static PriceHistoryBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.ViewIds.history_subtitle;
      TextView historySubtitle = ViewFinder.findChildView(rootView, id);
      if (historySubtitle == null) {
        break missingId;
      }

      id = R.ViewIds.history_title;
      TextView historyTitle = ViewFinder.findChildView(rootView, id);
      if (historyTitle == null) {
        break missingId;
      }

      id = R.ViewIds.price_history;
      RecyclerView priceHistory = ViewFinder.findChildView(rootView, id);
      if (priceHistory == null) {
        break missingId;
      }

      // The cast happens only after all three lookups succeed, so a wrong root type surfaces as a
      // ClassCastException rather than a missing-view message. refreshLayout and the private
      // rootView are the same instance.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      return new PriceHistoryBinding((SwipeRefreshLayout) rootView, historySubtitle, historyTitle,
          priceHistory, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
