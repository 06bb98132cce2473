/*
 * Binds the withdrawals transactions tab: a swipe-to-refresh container, the withdrawals list, and
 * separate LinearLayouts for the failed-fetch and empty states. bind casts an already inflated
 * root and the constructor finds the four views once. Showing or hiding each state is left to the
 * caller.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beldavik.android.R;

/** The views of fragment_transaction_withdrawal that its tab reads. */
public final class TransactionsWithdrawalsBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These two ids are also used by the savings tab's binding, so passing the savings root here
   * would reach that tab's views instead.
   */
  @NonNull public final LinearLayout llyCannotFetchTransactions;
  @NonNull public final LinearLayout llyNoTransactions;
  @NonNull public final RecyclerView rvWithdrawals;
  @NonNull public final SwipeRefreshLayout transactionsWithdrawalsRefresher;

  private TransactionsWithdrawalsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    llyCannotFetchTransactions = rootView.findViewById(R.id.lly_cannot_fetch_transactions);
    llyNoTransactions = rootView.findViewById(R.id.lly_no_transactions);
    rvWithdrawals = rootView.findViewById(R.id.rv_withdrawals);
    transactionsWithdrawalsRefresher = rootView.findViewById(R.id.transactions_withdrawals_refresher);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionsWithdrawalsBinding bind(@NonNull View view) {
    return new TransactionsWithdrawalsBinding((LinearLayout) view);
  }
}
