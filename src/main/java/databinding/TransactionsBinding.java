/*
 * Binds the transaction history screen's TabLayout and ViewPager2 from an already inflated
 * LinearLayout root. bind is the only entry and does no inflating, so the caller supplies the
 * view. Connecting tabs to pages is not done here.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.beldavik.android.R;
import com.google.android.material.tabs.TabLayout;

/** The views of fragment_transactions that the transaction history reads. */
public final class TransactionsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final TabLayout transactionTabLayout;
  @NonNull public final ViewPager2 viewPagerTransactions;

  private TransactionsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    transactionTabLayout = rootView.findViewById(R.id.transaction_tab_layout);
    viewPagerTransactions = rootView.findViewById(R.id.view_pager_transactions);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The view must be this layout's LinearLayout root; otherwise the cast throws.
   */
  @NonNull
  public static TransactionsBinding bind(@NonNull View view) {
    return new TransactionsBinding((LinearLayout) view);
  }
}
