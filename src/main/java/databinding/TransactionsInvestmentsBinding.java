/*
 * Binds a nested tab bar and pager inside the investments tab, found on an already inflated
 * LinearLayout root. bind only casts and wraps; tabs and pages are connected outside this class.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.beldavik.android.R;
import com.google.android.material.tabs.TabLayout;

/** The views of fragment_transaction_investments: the BUY and SELL tabs of the investments tab. */
public final class TransactionsInvestmentsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final TabLayout transactionInvestmentTabLayout;
  @NonNull public final ViewPager2 viewPagerTransactionsInvestment;

  private TransactionsInvestmentsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    transactionInvestmentTabLayout = rootView.findViewById(R.id.transaction_investment_tab_layout);
    viewPagerTransactionsInvestment = rootView.findViewById(R.id.view_pager_transactions_investment);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The view must be this layout's root. Its ids differ from the outer transactions screen's, so
   * binding the wrong root leaves these lookups returning null.
   */
  @NonNull
  public static TransactionsInvestmentsBinding bind(@NonNull View view) {
    return new TransactionsInvestmentsBinding((LinearLayout) view);
  }
}
