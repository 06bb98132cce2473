/*
 * Holds typed references to the fund details screen: a pull-to-refresh root around scrolling
 * content with a line chart, period buttons, a toggle group, two lists and many text, card and
 * button views. bind is the single entry point. It fetches twenty-eight children by id in a fixed
 * order and takes the refresh layout from the root itself rather than by lookup. It then passes
 * all thirty views to a private constructor. If any lookup returns null, the chain of checks stops
 * there and a NullPointerException names that id. The root must be a SwipeRefreshLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beldavik.android.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import views.ViewFinder;

public final class FundDetailsBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * allYearsButton, oneMonthButton, threeMonthsButton, sixMonthsButton and oneYearButton are each
   * looked up directly by their own id. bind does this apart from toggleGroup.
   */
  @NonNull
  public final MaterialButton allYearsButton;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * Typed as the charting library's LineChart, so callers use chart methods on it without a cast.
   */
  @NonNull
  public final LineChart chart;

  @NonNull
  public final TextView currencySignText;

  @NonNull
  public final TextView currentValueText;

  @NonNull
  public final NestedScrollView fundDetailsContent;

  @NonNull
  public final RecyclerView holdingsRecyclerView;

  @NonNull
  public final MaterialCardView infoCardView;

  @NonNull
  public final RatingBar infoIcon;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final MaterialButton oneMonthButton;

  @NonNull
  public final MaterialButton oneYearButton;

  @NonNull
  public final ImageView pendingBadge;

  @NonNull
  public final TextView planBalanceText;

  @NonNull
  public final TextView planBalanceKoboText;

  @NonNull
  public final MaterialButton planReportButton;

  @NonNull
  public final RecyclerView planSettingsItemList;

  @NonNull
  public final TextView portfolioDescText;

  @NonNull
  public final MaterialTextView portfolioText;

  /**
   * Not looked up by id. bind casts the root to this type, so it is the same instance as rootView.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView returnsText;

  /**
   * Typed as a plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View returnsSelector;

  @NonNull
  public final MaterialTextView returnsTextView;

  /**
   * Found by lookup under the id root_layout. It cannot be the same object as rootView, since one
   * view cannot be both a SwipeRefreshLayout and a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialButton sixMonthsButton;

  @NonNull
  public final MaterialButton threeMonthsButton;

  /**
   * bind looks up the group and the period buttons independently and does not check how they
   * relate.
   */
  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  @NonNull
  public final MaterialButton topUpButton;

  @NonNull
  public final MaterialButton compositionButton; // the screen's composition button

  /**
   * Takes thirty views in the same order as the field declarations, and bind passes them by
   * position. Adding a view means changing the fields, this signature and the call in bind
   * together, keeping the order aligned, or values land in the wrong fields.
   */
  private FundDetailsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MaterialButton allYearsButton, @NonNull MaterialCardView cardView,
      @NonNull LineChart chart, @NonNull TextView currencySignText,
      @NonNull TextView currentValueText, @NonNull NestedScrollView fundDetailsContent,
      @NonNull RecyclerView holdingsRecyclerView, @NonNull MaterialCardView infoCardView,
      @NonNull RatingBar infoIcon, @NonNull TextView infoText, @NonNull MaterialButton oneMonthButton,
      @NonNull MaterialButton oneYearButton, @NonNull ImageView pendingBadge,
      @NonNull TextView planBalanceText, @NonNull TextView planBalanceKoboText,
      @NonNull MaterialButton planReportButton, @NonNull RecyclerView planSettingsItemList,
      @NonNull TextView portfolioDescText, @NonNull MaterialTextView portfolioText,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView returnsText,
      @NonNull View returnsSelector, @NonNull MaterialTextView returnsTextView,
      @NonNull ConstraintLayout rootLayout, @NonNull MaterialButton sixMonthsButton,
      @NonNull MaterialButton threeMonthsButton, @NonNull MaterialButtonToggleGroup toggleGroup,
      @NonNull MaterialButton topUpButton, @NonNull MaterialButton compositionButton) {
    this.rootView = rootView;
    this.allYearsButton = allYearsButton;
    this.cardView = cardView;
    this.chart = chart;
    this.currencySignText = currencySignText;
    this.currentValueText = currentValueText;
    this.fundDetailsContent = fundDetailsContent;
    this.holdingsRecyclerView = holdingsRecyclerView;
    this.infoCardView = infoCardView;
    this.infoIcon = infoIcon;
    this.infoText = infoText;
    this.oneMonthButton = oneMonthButton;
    this.oneYearButton = oneYearButton;
    this.pendingBadge = pendingBadge;
    this.planBalanceText = planBalanceText;
    this.planBalanceKoboText = planBalanceKoboText;
    this.planReportButton = planReportButton;
    this.planSettingsItemList = planSettingsItemList;
    this.portfolioDescText = portfolioDescText;
    this.portfolioText = portfolioText;
    this.swipeRefresh = swipeRefresh;
    this.returnsText = returnsText;
    this.returnsSelector = returnsSelector;
    this.returnsTextView = returnsTextView;
    this.rootLayout = rootLayout;
    this.sixMonthsButton = sixMonthsButton;
    this.threeMonthsButton = threeMonthsButton;
    this.toggleGroup = toggleGroup;
    this.topUpButton = topUpButton;
    this.compositionButton = compositionButton;
  }

  @NonNull
  public static FundDetailsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Every null lookup breaks out to the throw after this block. Reaching the return means all
    // twenty-eight lookups found a view.
    missingId: {
      // The lookup order decides which id is reported when several are absent. If both chart and
      // holdings_rv are missing, chart fails first and the message names chart.
      id = R.id.all_years;
      MaterialButton allYearsButton = ViewFinder.findChildView(rootView, R.id.all_years);
      if (allYearsButton == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewFinder.findChildView(rootView, R.id.card_view);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.chart;
      LineChart chart = ViewFinder.findChildView(rootView, R.id.chart);
      if (chart == null) {
        break missingId;
      }

      id = R.id.currency_sign;
      TextView currencySignText = ViewFinder.findChildView(rootView, R.id.currency_sign);
      if (currencySignText == null) {
        break missingId;
      }

      id = R.id.current_value_txt;
      TextView currentValueText = ViewFinder.findChildView(rootView, R.id.current_value_txt);
      if (currentValueText == null) {
        break missingId;
      }

      id = R.id.fund_details_content;
      NestedScrollView fundDetailsContent = ViewFinder.findChildView(rootView, R.id.fund_details_content);
      if (fundDetailsContent == null) {
        break missingId;
      }

      id = R.id.holdings_rv;
      RecyclerView holdingsRecyclerView = ViewFinder.findChildView(rootView, R.id.holdings_rv);
      if (holdingsRecyclerView == null) {
        break missingId;
      }

      id = R.id.info_card_view;
      MaterialCardView infoCardView = ViewFinder.findChildView(rootView, R.id.info_card_view);
      if (infoCardView == null) {
        break missingId;
      }

      id = R.id.info_icon;
      RatingBar infoIcon = ViewFinder.findChildView(rootView, R.id.info_icon);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewFinder.findChildView(rootView, R.id.info_text);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.one_month;
      MaterialButton oneMonthButton = ViewFinder.findChildView(rootView, R.id.one_month);
      if (oneMonthButton == null) {
        break missingId;
      }

      id = R.id.one_year;
      MaterialButton oneYearButton = ViewFinder.findChildView(rootView, R.id.one_year);
      if (oneYearButton == null) {
        break missingId;
      }

      id = R.id.pending_badge;
      ImageView pendingBadge = ViewFinder.findChildView(rootView, R.id.pending_badge);
      if (pendingBadge == null) {
        break missingId;
      }

      id = R.id.plan_balance;
      TextView planBalanceText = ViewFinder.findChildView(rootView, R.id.plan_balance);
      if (planBalanceText == null) {
        break missingId;
      }

      id = R.id.plan_balance_kobo;
      TextView planBalanceKoboText = ViewFinder.findChildView(rootView, R.id.plan_balance_kobo);
      if (planBalanceKoboText == null) {
        break missingId;
      }

      id = R.id.plan_report_btn;
      MaterialButton planReportButton = ViewFinder.findChildView(rootView, R.id.plan_report_btn);
      if (planReportButton == null) {
        break missingId;
      }

      id = R.id.plan_settings_item_rv;
      RecyclerView planSettingsItemList = ViewFinder.findChildView(rootView, R.id.plan_settings_item_rv);
      if (planSettingsItemList == null) {
        break missingId;
      }

      id = R.id.portfolio_desc;
      TextView portfolioDescText = ViewFinder.findChildView(rootView, R.id.portfolio_desc);
      if (portfolioDescText == null) {
        break missingId;
      }

      id = R.id.portfolio_text;
      MaterialTextView portfolioText = ViewFinder.findChildView(rootView, R.id.portfolio_text);
      if (portfolioText == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so no lookup or null check is made, and id keeps
      // R.id.portfolio_text from the step before. If the root is another type, this cast throws
      // ClassCastException before any later lookup runs, so that error wins over a missing returns
      // view.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      // Lookups resume after the root cast. A missing returns view is reported only when every
      // view looked up before it was found and the cast succeeded.
      id = R.id.returns;
      TextView returnsText = ViewFinder.findChildView(rootView, R.id.returns);
      if (returnsText == null) {
        break missingId;
      }

      id = R.id.returns_selector;
      View returnsSelector = ViewFinder.findChildView(rootView, R.id.returns_selector);
      if (returnsSelector == null) {
        break missingId;
      }

      id = R.id.returns_txt;
      MaterialTextView returnsTextView = ViewFinder.findChildView(rootView, R.id.returns_txt);
      if (returnsTextView == null) {
        break missingId;
      }

      // This lookup is for a descendant of the root; the root itself is already held as rootView
      // and swipeRefresh.
      id = R.id.root_layout;
      ConstraintLayout rootLayout = ViewFinder.findChildView(rootView, R.id.root_layout);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.six_months;
      MaterialButton sixMonthsButton = ViewFinder.findChildView(rootView, R.id.six_months);
      if (sixMonthsButton == null) {
        break missingId;
      }

      id = R.id.three_months;
      MaterialButton threeMonthsButton = ViewFinder.findChildView(rootView, R.id.three_months);
      if (threeMonthsButton == null) {
        break missingId;
      }

      id = R.id.toggle_group;
      MaterialButtonToggleGroup toggleGroup = ViewFinder.findChildView(rootView, R.id.toggle_group);
      if (toggleGroup == null) {
        break missingId;
      }

      id = R.id.top_up_btn;
      MaterialButton topUpButton = ViewFinder.findChildView(rootView, R.id.top_up_btn);
      if (topUpButton == null) {
        break missingId;
      }

      // The last lookup. When this is the only absent view, its id is the one the error names.
      id = R.id.composition_btn;
      MaterialButton compositionButton = ViewFinder.findChildView(rootView, R.id.composition_btn);
      if (compositionButton == null) {
        break missingId;
      }

      // rootView is cast again here, so the binding receives the root twice: once as rootView and
      // once as swipeRefresh.
      return new FundDetailsBinding((SwipeRefreshLayout) rootView, allYearsButton, cardView, chart,
          currencySignText, currentValueText, fundDetailsContent, holdingsRecyclerView,
          infoCardView, infoIcon, infoText, oneMonthButton, oneYearButton, pendingBadge,
          planBalanceText, planBalanceKoboText, planReportButton, planSettingsItemList,
          portfolioDescText, portfolioText, swipeRefresh, returnsText, returnsSelector,
          returnsTextView, rootLayout, sixMonthsButton, threeMonthsButton, toggleGroup,
          topUpButton, compositionButton);
    }
    // Reached only by a break. getResourceName maps the numeric id to a package:type/entry string,
    // such as one ending in id/top_up_btn when that button is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
