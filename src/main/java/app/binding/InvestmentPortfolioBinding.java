/*
 * Gives typed access to the portfolio screen's views inside a root view that is already inflated.
 * Only bind is defined. It checks thirty-three child ids one at a time, stops at the first one
 * that is absent, and wraps the no-data sub-view in its own NoDataBinding. On success, the root,
 * cast to FrameLayout, is stored twice: once as the private rootView and once as the public
 * rootFrame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import views.ViewFinder;

import com.beldavik.android.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;

/**
 * No inflate method and no root accessor are declared here. Callers must inflate the layout
 * themselves and pass its root to bind, and after that the root is reachable through rootFrame.
 */
public final class InvestmentPortfolioBinding {
  /**
   * This is the same FrameLayout object as rootFrame. No getter for it exists in this class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton allYears;

  @NonNull
  public final MaterialCardView automationCard;

  @NonNull
  public final TextView automationText;

  @NonNull
  public final TextView balanceKobo;

  @NonNull
  public final MaterialCardView balanceLayout;

  @NonNull
  public final TextView balanceNaira;

  @NonNull
  public final ImageView changeIcon;

  /**
   * Group is a ConstraintLayout helper rather than a real container. It has no children of its
   * own, and setting its visibility changes the visibility of the views it references.
   */
  @NonNull
  public final Group chartGroup;

  @NonNull
  public final TextView currencySign;

  @NonNull
  public final TextView currentValueText;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView expandedIcon;

  @NonNull
  public final MaterialButton fiveDays;

  /**
   * This field is not looked up by id. bind assigns the root itself, so it always refers to the
   * root view.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final RecyclerView fundSettingsRecycler;

  @NonNull
  public final LineChart historicalChart;

  @NonNull
  public final HorizontalBarChart holdingChart;

  @NonNull
  public final RecyclerView holdingRecyclerView;

  @NonNull
  public final AppCompatButton investButton;

  @NonNull
  public final ShimmerFrameLayout loadingLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * This is a nested binding rather than a raw view. Its own fields give typed access to the
   * children of the no-data sub-layout.
   */
  @NonNull
  public final NoDataBinding noChartData;

  @NonNull
  public final TextView noDataTextView;

  @NonNull
  public final MaterialButton oneMonth;

  @NonNull
  public final MaterialButton oneYear;

  @NonNull
  public final ImageView pendingBadge;

  @NonNull
  public final TextView percentageChange;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialButton sixMonths;

  @NonNull
  public final TextView subHeaderPortfolio;

  @NonNull
  public final MaterialButton threeMonths;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  /**
   * Parameter order must match the argument order in bind exactly. Many parameters share a type,
   * such as MaterialButton, TextView or ImageView, so swapping two of them still compiles but
   * binds the wrong view to a field.
   */
  private InvestmentPortfolioBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton allYears,
      @NonNull MaterialCardView automationCard, @NonNull TextView automationText,
      @NonNull TextView balanceKobo, @NonNull MaterialCardView balanceLayout,
      @NonNull TextView balanceNaira, @NonNull ImageView changeIcon, @NonNull Group chartGroup,
      @NonNull TextView currencySign, @NonNull TextView currentValueText, @NonNull View divider,
      @NonNull ImageView expandedIcon, @NonNull MaterialButton fiveDays,
      @NonNull FrameLayout rootFrame, @NonNull RecyclerView fundSettingsRecycler,
      @NonNull LineChart historicalChart, @NonNull HorizontalBarChart holdingChart,
      @NonNull RecyclerView holdingRecyclerView, @NonNull AppCompatButton investButton,
      @NonNull ShimmerFrameLayout loadingLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull NoDataBinding noChartData, @NonNull TextView noDataTextView,
      @NonNull MaterialButton oneMonth, @NonNull MaterialButton oneYear,
      @NonNull ImageView pendingBadge, @NonNull TextView percentageChange,
      @NonNull RatingBar ratingBar, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull ConstraintLayout rootLayout, @NonNull MaterialButton sixMonths,
      @NonNull TextView subHeaderPortfolio, @NonNull MaterialButton threeMonths,
      @NonNull MaterialButtonToggleGroup toggleGroup) {
    this.rootView = rootView;
    this.allYears = allYears;
    this.automationCard = automationCard;
    this.automationText = automationText;
    this.balanceKobo = balanceKobo;
    this.balanceLayout = balanceLayout;
    this.balanceNaira = balanceNaira;
    this.changeIcon = changeIcon;
    this.chartGroup = chartGroup;
    this.currencySign = currencySign;
    this.currentValueText = currentValueText;
    this.divider = divider;
    this.expandedIcon = expandedIcon;
    this.fiveDays = fiveDays;
    this.rootFrame = rootFrame;
    this.fundSettingsRecycler = fundSettingsRecycler;
    this.historicalChart = historicalChart;
    this.holdingChart = holdingChart;
    this.holdingRecyclerView = holdingRecyclerView;
    this.investButton = investButton;
    this.loadingLayout = loadingLayout;
    this.nestedScrollView = nestedScrollView;
    this.noChartData = noChartData;
    this.noDataTextView = noDataTextView;
    this.oneMonth = oneMonth;
    this.oneYear = oneYear;
    this.pendingBadge = pendingBadge;
    this.percentageChange = percentageChange;
    this.ratingBar = ratingBar;
    this.refreshLayout = refreshLayout;
    this.rootLayout = rootLayout;
    this.sixMonths = sixMonths;
    this.subHeaderPortfolio = subHeaderPortfolio;
    this.threeMonths = threeMonths;
    this.toggleGroup = toggleGroup;
  }

  /**
   * Expects the root of the portfolio layout. Every lookup searches beneath that root, and a
   * caller never receives a partly filled binding: the method returns a complete object or throws
   * before returning.
   */
  @NonNull
  public static InvestmentPortfolioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in id order, and that order decides which id is reported. If balance_kobo
      // and toggle_group are both absent, only balance_kobo appears in the message.
      id = R.id.all_years;
      MaterialButton allYears = ViewFinder.findChildViewById(rootView, id);
      if (allYears == null) {
        break missingId;
      }

      id = R.id.automation_card;
      MaterialCardView automationCard = ViewFinder.findChildViewById(rootView, id);
      if (automationCard == null) {
        break missingId;
      }

      id = R.id.automation_text;
      TextView automationText = ViewFinder.findChildViewById(rootView, id);
      if (automationText == null) {
        break missingId;
      }

      id = R.id.balance_kobo;
      TextView balanceKobo = ViewFinder.findChildViewById(rootView, id);
      if (balanceKobo == null) {
        break missingId;
      }

      id = R.id.balance_layout;
      MaterialCardView balanceLayout = ViewFinder.findChildViewById(rootView, id);
      if (balanceLayout == null) {
        break missingId;
      }

      id = R.id.balance_naira;
      TextView balanceNaira = ViewFinder.findChildViewById(rootView, id);
      if (balanceNaira == null) {
        break missingId;
      }

      id = R.id.change_icon;
      ImageView changeIcon = ViewFinder.findChildViewById(rootView, id);
      if (changeIcon == null) {
        break missingId;
      }

      id = R.id.chart_group;
      Group chartGroup = ViewFinder.findChildViewById(rootView, id);
      if (chartGroup == null) {
        break missingId;
      }

      id = R.id.currency_sign;
      TextView currencySign = ViewFinder.findChildViewById(rootView, id);
      if (currencySign == null) {
        break missingId;
      }

      id = R.id.current_value_txt;
      TextView currentValueText = ViewFinder.findChildViewById(rootView, id);
      if (currentValueText == null) {
        break missingId;
      }

      id = R.id.divider;
      // The divider is kept as a plain View, so no narrower view type is asked of it here.
      View divider = ViewFinder.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.expanded_icon;
      ImageView expandedIcon = ViewFinder.findChildViewById(rootView, id);
      if (expandedIcon == null) {
        break missingId;
      }

      id = R.id.five_days;
      MaterialButton fiveDays = ViewFinder.findChildViewById(rootView, id);
      if (fiveDays == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a FrameLayout. It sits after
      // thirteen lookups, so a missing id among those is reported before a wrong root type is
      // noticed.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.fund_settings_item_rv;
      RecyclerView fundSettingsRecycler = ViewFinder.findChildViewById(rootView, id);
      if (fundSettingsRecycler == null) {
        break missingId;
      }

      id = R.id.historical_view;
      LineChart historicalChart = ViewFinder.findChildViewById(rootView, id);
      if (historicalChart == null) {
        break missingId;
      }

      id = R.id.holding_chart;
      HorizontalBarChart holdingChart = ViewFinder.findChildViewById(rootView, id);
      if (holdingChart == null) {
        break missingId;
      }

      id = R.id.holding_recycler_view;
      RecyclerView holdingRecyclerView = ViewFinder.findChildViewById(rootView, id);
      if (holdingRecyclerView == null) {
        break missingId;
      }

      id = R.id.invest_button;
      AppCompatButton investButton = ViewFinder.findChildViewById(rootView, id);
      if (investButton == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      ShimmerFrameLayout loadingLayout = ViewFinder.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewFinder.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.no_chart_data;
      // Fetched as a bare View, because typed access to its contents comes from NoDataBinding on
      // the next step.
      View noChartData = ViewFinder.findChildViewById(rootView, id);
      if (noChartData == null) {
        break missingId;
      }
      // NoDataBinding.bind checks the children of this sub-view. Any exception it throws leaves
      // this method before the twelve lookups that follow are run.
      NoDataBinding binding_noChartData = NoDataBinding.bind(noChartData);

      id = R.id.no_data_textview;
      TextView noDataTextView = ViewFinder.findChildViewById(rootView, id);
      if (noDataTextView == null) {
        break missingId;
      }

      id = R.id.one_month;
      MaterialButton oneMonth = ViewFinder.findChildViewById(rootView, id);
      if (oneMonth == null) {
        break missingId;
      }

      id = R.id.one_year;
      MaterialButton oneYear = ViewFinder.findChildViewById(rootView, id);
      if (oneYear == null) {
        break missingId;
      }

      id = R.id.pending_badge;
      ImageView pendingBadge = ViewFinder.findChildViewById(rootView, id);
      if (pendingBadge == null) {
        break missingId;
      }

      id = R.id.percentage_change;
      TextView percentageChange = ViewFinder.findChildViewById(rootView, id);
      if (percentageChange == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewFinder.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewFinder.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.root_layout;
      // Found by id like the other views, unlike rootFrame, which is the root itself.
      ConstraintLayout rootLayout = ViewFinder.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.six_months;
      MaterialButton sixMonths = ViewFinder.findChildViewById(rootView, id);
      if (sixMonths == null) {
        break missingId;
      }

      id = R.id.subHeaderPortfolio;
      TextView subHeaderPortfolio = ViewFinder.findChildViewById(rootView, id);
      if (subHeaderPortfolio == null) {
        break missingId;
      }

      id = R.id.three_months;
      MaterialButton threeMonths = ViewFinder.findChildViewById(rootView, id);
      if (threeMonths == null) {
        break missingId;
      }

      id = R.id.toggle_group;
      MaterialButtonToggleGroup toggleGroup = ViewFinder.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so rootView and rootFrame end up as the same
      // object. The wrapped binding_noChartData, not the raw view, fills the noChartData slot.
      return new InvestmentPortfolioBinding((FrameLayout) rootView, allYears, automationCard,
          automationText, balanceKobo, balanceLayout, balanceNaira, changeIcon, chartGroup,
          currencySign, currentValueText, divider, expandedIcon, fiveDays, rootFrame,
          fundSettingsRecycler, historicalChart, holdingChart, holdingRecyclerView, investButton,
          loadingLayout, nestedScrollView, binding_noChartData, noDataTextView, oneMonth, oneYear,
          pendingBadge, percentageChange, ratingBar, refreshLayout, rootLayout, sixMonths,
          subHeaderPortfolio, threeMonths, toggleGroup);
    }
    // Reached only through a break, so id holds the first missing view. For example, if
    // pending_badge is absent, every lookup before it succeeded and the message ends with that
    // id's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as an exception and never as a null result, so a returned binding always
    // has every field filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
