/*
 * Holds a transaction page's views: bind casts the root to a LinearLayout, and the constructor
 * finds the progress bar, list, swipe-refresh wrapper and empty-state text by ID, keeping each in
 * a final field. There is no inflate method, so the caller inflates the layout and hands its root
 * to bind.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beldavik.android.R;

/** The views of fragment_fund_transaction that a BUY or SELL page of the investments tab reads. */
public final class FragmentFundTransactionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final ProgressBar progressBar;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final SwipeRefreshLayout swipeRefreshLayout;
  @NonNull public final TextView textEmptyState;

  private FragmentFundTransactionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    progressBar = rootView.findViewById(R.id.progress_bar);
    recyclerView = rootView.findViewById(R.id.recycler_view);
    swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
    textEmptyState = rootView.findViewById(R.id.text_empty_state);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFundTransactionBinding bind(@NonNull View view) {
    // Any root that is not a LinearLayout fails this cast with ClassCastException.
    return new FragmentFundTransactionBinding((LinearLayout) view);
  }
}
