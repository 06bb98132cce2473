/*
 * Binds activity_portfolio: the toolbar, a loading progress bar, an MPAndroidChart PieChart, two
 * explanation buttons and seven Main/Kobo TextView pairs for saving, investment, stash, naira and
 * dollar mutual fund, and current and lifetime returns. Each amount is split across its pair:
 * 1,234.56 naira is 1,234 naira and 56 kobo, one part per field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.beldavik.android.R;
import com.github.mikephil.charting.charts.PieChart;

/** The views of activity_portfolio: the chart, the two "what does it mean" buttons and each balance in naira and kobo. */
public final class ActivityPortfolioBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final Toolbar toolbar;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final PieChart chart1;
  /**
   * Plain Views, so only View methods such as click listeners reach them without a cast.
   */
  @NonNull public final View savingsMeaningButton;
  @NonNull public final View investmentMeaningButton;
  /**
   * Updating one amount means setting both views of its pair; setting one alone leaves the other
   * half showing its old value.
   */
  @NonNull public final TextView savingBalanceMain;
  @NonNull public final TextView savingBalanceKobo;
  @NonNull public final TextView investmentBalanceMain;
  @NonNull public final TextView investmentBalanceKobo;
  @NonNull public final TextView stashMain;
  @NonNull public final TextView stashKobo;
  @NonNull public final TextView nairaMutualFundMain;
  @NonNull public final TextView nairaMutualFundKobo;
  @NonNull public final TextView dollarMutualFundMain;
  @NonNull public final TextView dollarMutualFundKobo;
  @NonNull public final TextView currentReturnsMain;
  @NonNull public final TextView currentReturnsKobo;
  @NonNull public final TextView lifetimeReturnsMain;
  @NonNull public final TextView lifetimeReturnsKobo;

  /**
   * Nineteen lookups run here once, so reading the fields later costs no further tree search.
   */
  private ActivityPortfolioBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    toolbar = rootView.findViewById(R.id.toolbar);
    progressBar = rootView.findViewById(R.id.progressBar);
    chart1 = rootView.findViewById(R.id.chart1);
    savingsMeaningButton = rootView.findViewById(R.id.savings_meaning_button);
    investmentMeaningButton = rootView.findViewById(R.id.investment_meaning_button);
    savingBalanceMain = rootView.findViewById(R.id.saving_balance_main);
    savingBalanceKobo = rootView.findViewById(R.id.saving_balance_kobo);
    investmentBalanceMain = rootView.findViewById(R.id.investment_balance_main);
    investmentBalanceKobo = rootView.findViewById(R.id.investment_balance_kobo);
    stashMain = rootView.findViewById(R.id.stash_main);
    stashKobo = rootView.findViewById(R.id.stash_kobo);
    nairaMutualFundMain = rootView.findViewById(R.id.naira_mutual_fund_main);
    nairaMutualFundKobo = rootView.findViewById(R.id.naira_mutual_fund_kobo);
    dollarMutualFundMain = rootView.findViewById(R.id.dollar_mutual_fund_main);
    dollarMutualFundKobo = rootView.findViewById(R.id.dollar_mutual_fund_kobo);
    currentReturnsMain = rootView.findViewById(R.id.current_returns_main);
    currentReturnsKobo = rootView.findViewById(R.id.current_returns_kobo);
    lifetimeReturnsMain = rootView.findViewById(R.id.lifetime_returns_main);
    lifetimeReturnsKobo = rootView.findViewById(R.id.lifetime_returns_kobo);
  }

  @NonNull public LinearLayout getRoot() { return rootView; }

  @NonNull
  public static ActivityPortfolioBinding inflate(@NonNull LayoutInflater inflater) {
    // The only factory; the layout is inflated without a parent and its root cast to LinearLayout.
    return new ActivityPortfolioBinding((LinearLayout) inflater.inflate(R.layout.activity_portfolio, null, false));
  }
}
