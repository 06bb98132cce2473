/*
 * Gives the portfolio page's fragment typed handles on the chart, the five period checkboxes, the
 * balance texts, the composition list, the letter-request card and the visibility groups, all
 * taken from one inflated view tree. inflate builds the tree from R.layout.fragment_portfolio,
 * attaches it when asked, and passes the root to bind, which runs the private constructor. The
 * constructor does every lookup once, so the fields stay fixed for the life of the binding and
 * later code reads them without searching the tree again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

/**
 * Views of fragment_portfolio (Home's portfolio page).
 */
public final class FragmentPortfolioBinding {
  /**
   * Returned by getRoot; it is the same object that was inflated or passed to bind, narrowed to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView percentageChange;

  @NonNull
  public final LineChart historicalView;

  @NonNull
  public final TextView chartDescription;

  @NonNull
  public final ChipGroup toggleGroup;

  @NonNull
  public final CheckBox oneMonthButton;

  @NonNull
  public final CheckBox threeMonthsButton;

  @NonNull
  public final CheckBox sixMonthsButton;

  @NonNull
  public final CheckBox oneYearButton;

  @NonNull
  public final CheckBox allYearsButton;

  @NonNull
  public final Group chartGroup;

  @NonNull
  public final Group noDataGroup;

  @NonNull
  public final RecyclerView portfolioCompRecyclerView;

  @NonNull
  public final TextView totalBalance;

  @NonNull
  public final TextView totalBalanceKobo;

  @NonNull
  public final MaterialCardView requestInvestmentLetterCard;

  @NonNull
  public final Group balanceGroup;

  @NonNull
  public final ImageView hideImg;

  @NonNull
  public final CheckBox balanceVisibility;

  @NonNull
  public final TextView explainer;

  @NonNull
  public final TextView totalBalanceTxt;

  private FragmentPortfolioBinding(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException without touching the children.
    this.rootView = (LinearLayout) rootView;
    // Each lookup searches the descendants of rootView, and the generic result is cast to the
    // field's type on assignment, so an id that names, say, an ImageView where a TextView is
    // declared throws ClassCastException at that line.
    this.percentageChange = ViewBindings.findChildViewById(rootView, R.id.percentage_change);
    this.historicalView = ViewBindings.findChildViewById(rootView, R.id.historical_view);
    this.chartDescription = ViewBindings.findChildViewById(rootView, R.id.chart_description);
    this.toggleGroup = ViewBindings.findChildViewById(rootView, R.id.toggle_group);
    this.oneMonthButton = ViewBindings.findChildViewById(rootView, R.id.one_month_button);
    this.threeMonthsButton = ViewBindings.findChildViewById(rootView, R.id.three_months_button);
    this.sixMonthsButton = ViewBindings.findChildViewById(rootView, R.id.six_months_button);
    this.oneYearButton = ViewBindings.findChildViewById(rootView, R.id.one_year_button);
    this.allYearsButton = ViewBindings.findChildViewById(rootView, R.id.all_years_button);
    this.chartGroup = ViewBindings.findChildViewById(rootView, R.id.chart_group);
    this.noDataGroup = ViewBindings.findChildViewById(rootView, R.id.no_data_group);
    this.portfolioCompRecyclerView = ViewBindings.findChildViewById(rootView, R.id.portfolio_comp_recycler_view);
    this.totalBalance = ViewBindings.findChildViewById(rootView, R.id.total_balance);
    this.totalBalanceKobo = ViewBindings.findChildViewById(rootView, R.id.total_balance_kobo);
    this.requestInvestmentLetterCard = ViewBindings.findChildViewById(rootView, R.id.request_investment_letter_card);
    this.balanceGroup = ViewBindings.findChildViewById(rootView, R.id.balance_group);
    this.hideImg = ViewBindings.findChildViewById(rootView, R.id.hide_img);
    this.balanceVisibility = ViewBindings.findChildViewById(rootView, R.id.balance_visibility);
    this.explainer = ViewBindings.findChildViewById(rootView, R.id.explainer);
    this.totalBalanceTxt = ViewBindings.findChildViewById(rootView, R.id.total_balance_txt);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPortfolioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout parameters for the root;
    // attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_portfolio, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Used by inflate and by callers that already hold an inflated fragment_portfolio root; bind
   * itself does no inflating and no attaching.
   */
  @NonNull
  public static FragmentPortfolioBinding bind(@NonNull View rootView) {
    return new FragmentPortfolioBinding(rootView);
  }
}
