/*
 * Binds a transactions screen whose root FrameLayout holds a shimmer loading layout, an
 * empty-state text, a swipe-refresh layout and a RecyclerView. bind takes the root itself as
 * container and looks up the other four views by id, throwing at the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class TransactionsBinding {
  private final FrameLayout rootView;

  /**
   * Same object as rootView; the two fields are aliases of the layout root.
   */
  public final FrameLayout container;

  public final ShimmerFrameLayout loadingLayout;

  public final TextView noDataTextview;

  public final SwipeRefreshLayout swipeContainer;

  public final RecyclerView transactionsRv;

  /**
   * The noDataText and transactionsRecycler parameters are stored in the fields noDataTextview and
   * transactionsRv.
   */
  private TransactionsBinding(FrameLayout rootView, FrameLayout container,
      ShimmerFrameLayout loadingLayout, TextView noDataText,
      SwipeRefreshLayout swipeContainer, RecyclerView transactionsRecycler) {
    this.rootView = rootView;
    this.container = container;
    this.loadingLayout = loadingLayout;
    this.noDataTextview = noDataText;
    this.swipeContainer = swipeContainer;
    this.transactionsRv = transactionsRecycler;
  }

  public static TransactionsBinding bind(View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The container is the root itself, so it is cast rather than looked up. A root that is not
      // a FrameLayout throws ClassCastException here, before any id is checked, and the throw
      // bypasses the missing-view message entirely.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.loading_layout;
      ShimmerFrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.no_data_textview;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.transactions_rv;
      RecyclerView transactionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (transactionsRecycler == null) {
        break missingId;
      }

      return new TransactionsBinding((FrameLayout) rootView, container, loadingLayout, noDataText,
          swipeContainer, transactionsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
