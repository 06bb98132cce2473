/*
 * Binds the savings transactions tab: a swipe-to-refresh container, the list, and two separate
 * LinearLayouts for the failed-fetch and empty states. The caller picks which of list, empty and
 * error to show. This class only finds the views once, through bind on an existing root.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beldavik.android.R;

/** The views of fragment_transaction_savings that its tab reads. */
public final class TransactionsSavingsBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These two ids are also used by the withdrawals tab's binding, so each binding must get its own
   * tab's root to reach the right views.
   */
  @NonNull public final LinearLayout llyCannotFetchTransactions;
  @NonNull public final LinearLayout llyNoTransactions;
  @NonNull public final RecyclerView rvSavings;
  @NonNull public final SwipeRefreshLayout transactionsSavingsRefresher;

  private TransactionsSavingsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    llyCannotFetchTransactions = rootView.findViewById(R.id.lly_cannot_fetch_transactions);
    llyNoTransactions = rootView.findViewById(R.id.lly_no_transactions);
    rvSavings = rootView.findViewById(R.id.rv_savings);
    transactionsSavingsRefresher = rootView.findViewById(R.id.transactions_savings_refresher);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionsSavingsBinding bind(@NonNull View view) {
    return new TransactionsSavingsBinding((LinearLayout) view);
  }
}
