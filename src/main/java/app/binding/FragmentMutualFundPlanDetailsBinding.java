/*
 * Holds typed references to the views of a mutual fund plan details screen whose root is a
 * SwipeRefreshLayout. bind builds the object: it looks up each view by ID from the given root, one
 * at a time in a fixed order. At the first lookup that comes back null, it throws with that ID's
 * resource name. The root fills two slots, rootView and swipeRefresh, so both point at one object.
 * Several fields carry a name unlike their ID, so trace a field to the layout through the ID used
 * in bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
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

public final class FragmentMutualFundPlanDetailsBinding {

  /**
   * The view passed to bind, cast to SwipeRefreshLayout; swipeRefresh holds this same object.
   */
  private final SwipeRefreshLayout rootView;

  public final MaterialButton allYears;

  public final TextView buyPrice;

  public final TextView buyPriceHeader;

  public final ProgressBar buyPriceLoader;

  public final TextView currencySign;

  public final TextView currentValueTxt;

  /**
   * Found without a cast, so bind accepts any View class under R.id.divider.
   */
  public final View divider;

  public final TextView fundDescription;

  public final NestedScrollView fundDetailsContent;

  /**
   * This field and fundPriceLoaderGroup are ConstraintLayout Groups. Setting a Group's visibility
   * applies to every view it references, so one call shows or hides that whole set.
   */
  public final Group fundPriceGroup;

  public final Group fundPriceLoaderGroup;

  /**
   * Bound from R.id.historical_view, not from an ID matching this field's name; the view there
   * must be a charting-library LineChart.
   */
  public final LineChart historicalChart;

  public final ImageView icTriggers;

  public final ImageView imageChange;

  public final MaterialCardView infoCardView;

  /**
   * Cast to RatingBar during bind, so the view with ID info_icon must be a RatingBar or a
   * subclass, or bind throws ClassCastException.
   */
  public final RatingBar infoIcon;

  public final TextView infoText;

  public final AppCompatButton investButton;

  public final MaterialButton learnMoreBtn;

  public final TextView mutualFundName;

  public final TextView mutualFundReturns;

  public final TextView mutualFundReturnsTxt;

  /**
   * oneMonth, threeMonths, sixMonths, oneYear and allYears are each found by their own ID,
   * separately from toggleGroup; bind does not check which buttons the group contains.
   */
  public final MaterialButton oneMonth;

  public final MaterialButton oneYear;

  public final ImageView pendingBadge;

  /**
   * Bound from R.id.percentage_change; the constructor parameter keeps that ID's name.
   */
  public final TextView returnsSummaryText;

  public final TextView planBalance;

  public final TextView planBalanceKobo;

  /**
   * bind only finds this RecyclerView. Per the RecyclerView library, it shows no items until an
   * adapter and layout manager are set, and bind sets neither.
   */
  public final RecyclerView planSettingsItemRv;

  /**
   * Not looked up by ID. bind casts the root view itself, so this is the same object as rootView,
   * not a child of it.
   */
  public final SwipeRefreshLayout swipeRefresh;

  public final ImageView riskLevelIcon;

  public final ConstraintLayout rootLayout;

  public final Group savedWithTriggersGroup;

  public final TextView sellPrice;

  public final TextView sellPriceHeader;

  public final ProgressBar sellPriceLoader;

  public final MaterialButton sixMonths;

  public final MaterialButton threeMonths;

  public final MaterialButtonToggleGroup toggleGroup;

  /**
   * Bound from R.id.tv_saved_with_triggers and declared as MaterialTextView, a narrower type than
   * the TextView fields.
   */
  public final MaterialTextView savedWithTriggersText;

  /**
   * Only bind calls this. The arguments arrive by position, sorted by their ID names in
   * alphabetical order, with the root passed in the refresh slot between plan_settings_item_rv and
   * risk_level_icon. Each one is stored unchanged.
   */
  private FragmentMutualFundPlanDetailsBinding(
      SwipeRefreshLayout rootView,
      MaterialButton allYears,
      TextView buyPrice,
      TextView buyPriceHeader,
      ProgressBar buyPriceLoader,
      TextView currencySign,
      TextView currentValueTxt,
      View divider,
      TextView fundDescription,
      NestedScrollView fundDetailsContent,
      Group fundPriceGroup,
      Group fundPriceLoaderGroup,
      LineChart historicalView,
      ImageView icTriggers,
      ImageView imageChange,
      MaterialCardView infoCardView,
      RatingBar infoIcon,
      TextView infoText,
      AppCompatButton investButton,
      MaterialButton learnMoreBtn,
      TextView mutualFundName,
      TextView mutualFundReturns,
      TextView mutualFundReturnsTxt,
      MaterialButton oneMonth,
      MaterialButton oneYear,
      ImageView pendingBadge,
      TextView percentageChange,
      TextView planBalance,
      TextView planBalanceKobo,
      RecyclerView planSettingsItemRv,
      SwipeRefreshLayout refresh,
      ImageView riskLevelIcon,
      ConstraintLayout rootLayout,
      Group savedWithTriggersGroup,
      TextView sellPrice,
      TextView sellPriceHeader,
      ProgressBar sellPriceLoader,
      MaterialButton sixMonths,
      MaterialButton threeMonths,
      MaterialButtonToggleGroup toggleGroup,
      MaterialTextView tvSavedWithTriggers) {
    this.rootView = rootView;
    this.allYears = allYears;
    this.buyPrice = buyPrice;
    this.buyPriceHeader = buyPriceHeader;
    this.buyPriceLoader = buyPriceLoader;
    this.currencySign = currencySign;
    this.currentValueTxt = currentValueTxt;
    this.divider = divider;
    this.fundDescription = fundDescription;
    this.fundDetailsContent = fundDetailsContent;
    this.fundPriceGroup = fundPriceGroup;
    this.fundPriceLoaderGroup = fundPriceLoaderGroup;
    // Pairing is by position, so here and for returnsSummaryText, swipeRefresh and
    // savedWithTriggersText the parameter name differs from the field that receives it.
    this.historicalChart = historicalView;
    this.icTriggers = icTriggers;
    this.imageChange = imageChange;
    this.infoCardView = infoCardView;
    this.infoIcon = infoIcon;
    this.infoText = infoText;
    this.investButton = investButton;
    this.learnMoreBtn = learnMoreBtn;
    this.mutualFundName = mutualFundName;
    this.mutualFundReturns = mutualFundReturns;
    this.mutualFundReturnsTxt = mutualFundReturnsTxt;
    this.oneMonth = oneMonth;
    this.oneYear = oneYear;
    this.pendingBadge = pendingBadge;
    this.returnsSummaryText = percentageChange;
    this.planBalance = planBalance;
    this.planBalanceKobo = planBalanceKobo;
    this.planSettingsItemRv = planSettingsItemRv;
    this.swipeRefresh = refresh;
    this.riskLevelIcon = riskLevelIcon;
    this.rootLayout = rootLayout;
    this.savedWithTriggersGroup = savedWithTriggersGroup;
    this.sellPrice = sellPrice;
    this.sellPriceHeader = sellPriceHeader;
    this.sellPriceLoader = sellPriceLoader;
    this.sixMonths = sixMonths;
    this.threeMonths = threeMonths;
    this.toggleGroup = toggleGroup;
    this.savedWithTriggersText = tvSavedWithTriggers;
  }

  /**
   * Builds the binding from an already inflated root, which must be a SwipeRefreshLayout. On the
   * first null lookup it throws NullPointerException naming that ID. A view of the wrong class
   * under a right ID throws ClassCastException at its cast instead.
   */
  public static FragmentMutualFundPlanDetailsBinding bind(View rootView) {
    int id;
    // Each step writes its ID into id before searching, so a break leaves id on the failing ID and
    // skips every later lookup. For example, if buy_price_header is absent, buy_price has already
    // been found, id equals R.id.buy_price_header, and control resumes after this block.
    missingId: {
      id = R.id.all_years;
      MaterialButton allYears = (MaterialButton) ViewFinder.find(rootView, id);
      if (allYears == null) {
        break missingId;
      }

      id = R.id.buy_price;
      TextView buyPrice = (TextView) ViewFinder.find(rootView, id);
      if (buyPrice == null) {
        break missingId;
      }

      id = R.id.buy_price_header;
      TextView buyPriceHeader = (TextView) ViewFinder.find(rootView, id);
      if (buyPriceHeader == null) {
        break missingId;
      }

      id = R.id.buy_price_loader;
      ProgressBar buyPriceLoader = (ProgressBar) ViewFinder.find(rootView, id);
      if (buyPriceLoader == null) {
        break missingId;
      }

      id = R.id.currency_sign;
      TextView currencySign = (TextView) ViewFinder.find(rootView, id);
      if (currencySign == null) {
        break missingId;
      }

      id = R.id.current_value_txt;
      TextView currentValueTxt = (TextView) ViewFinder.find(rootView, id);
      if (currentValueTxt == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewFinder.find(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fund_description;
      TextView fundDescription = (TextView) ViewFinder.find(rootView, id);
      if (fundDescription == null) {
        break missingId;
      }

      id = R.id.fund_details_content;
      NestedScrollView fundDetailsContent = (NestedScrollView) ViewFinder.find(rootView, id);
      if (fundDetailsContent == null) {
        break missingId;
      }

      id = R.id.fund_price_group;
      Group fundPriceGroup = (Group) ViewFinder.find(rootView, id);
      if (fundPriceGroup == null) {
        break missingId;
      }

      id = R.id.fund_price_loader_group;
      Group fundPriceLoaderGroup = (Group) ViewFinder.find(rootView, id);
      if (fundPriceLoaderGroup == null) {
        break missingId;
      }

      id = R.id.historical_view;
      LineChart historicalView = (LineChart) ViewFinder.find(rootView, id);
      if (historicalView == null) {
        break missingId;
      }

      id = R.id.ic_triggers;
      ImageView icTriggers = (ImageView) ViewFinder.find(rootView, id);
      if (icTriggers == null) {
        break missingId;
      }

      id = R.id.image_change;
      ImageView imageChange = (ImageView) ViewFinder.find(rootView, id);
      if (imageChange == null) {
        break missingId;
      }

      id = R.id.info_card_view;
      MaterialCardView infoCardView = (MaterialCardView) ViewFinder.find(rootView, id);
      if (infoCardView == null) {
        break missingId;
      }

      id = R.id.info_icon;
      RatingBar infoIcon = (RatingBar) ViewFinder.find(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = (TextView) ViewFinder.find(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.invest_button;
      AppCompatButton investButton = (AppCompatButton) ViewFinder.find(rootView, id);
      if (investButton == null) {
        break missingId;
      }

      id = R.id.learn_more_btn;
      MaterialButton learnMoreBtn = (MaterialButton) ViewFinder.find(rootView, id);
      if (learnMoreBtn == null) {
        break missingId;
      }

      id = R.id.mutual_fund_name;
      TextView mutualFundName = (TextView) ViewFinder.find(rootView, id);
      if (mutualFundName == null) {
        break missingId;
      }

      id = R.id.mutual_fund_returns;
      TextView mutualFundReturns = (TextView) ViewFinder.find(rootView, id);
      if (mutualFundReturns == null) {
        break missingId;
      }

      id = R.id.mutual_fund_returns_txt;
      TextView mutualFundReturnsTxt = (TextView) ViewFinder.find(rootView, id);
      if (mutualFundReturnsTxt == null) {
        break missingId;
      }

      id = R.id.one_month;
      MaterialButton oneMonth = (MaterialButton) ViewFinder.find(rootView, id);
      if (oneMonth == null) {
        break missingId;
      }

      id = R.id.one_year;
      MaterialButton oneYear = (MaterialButton) ViewFinder.find(rootView, id);
      if (oneYear == null) {
        break missingId;
      }

      id = R.id.pending_badge;
      ImageView pendingBadge = (ImageView) ViewFinder.find(rootView, id);
      if (pendingBadge == null) {
        break missingId;
      }

      id = R.id.percentage_change;
      TextView percentageChange = (TextView) ViewFinder.find(rootView, id);
      if (percentageChange == null) {
        break missingId;
      }

      id = R.id.plan_balance;
      TextView planBalance = (TextView) ViewFinder.find(rootView, id);
      if (planBalance == null) {
        break missingId;
      }

      id = R.id.plan_balance_kobo;
      TextView planBalanceKobo = (TextView) ViewFinder.find(rootView, id);
      if (planBalanceKobo == null) {
        break missingId;
      }

      id = R.id.plan_settings_item_rv;
      RecyclerView planSettingsItemRv = (RecyclerView) ViewFinder.find(rootView, id);
      if (planSettingsItemRv == null) {
        break missingId;
      }

      // This cast sits mid-sequence. By this point every view from all_years through
      // plan_settings_item_rv has been found, and if the root is not a SwipeRefreshLayout, the
      // ClassCastException here comes before any later ID is checked.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

      id = R.id.risk_level_icon;
      ImageView riskLevelIcon = (ImageView) ViewFinder.find(rootView, id);
      if (riskLevelIcon == null) {
        break missingId;
      }

      id = R.id.root_layout;
      ConstraintLayout rootLayout = (ConstraintLayout) ViewFinder.find(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.saved_with_triggers_group;
      Group savedWithTriggersGroup = (Group) ViewFinder.find(rootView, id);
      if (savedWithTriggersGroup == null) {
        break missingId;
      }

      id = R.id.sell_price;
      TextView sellPrice = (TextView) ViewFinder.find(rootView, id);
      if (sellPrice == null) {
        break missingId;
      }

      id = R.id.sell_price_header;
      TextView sellPriceHeader = (TextView) ViewFinder.find(rootView, id);
      if (sellPriceHeader == null) {
        break missingId;
      }

      id = R.id.sell_price_loader;
      ProgressBar sellPriceLoader = (ProgressBar) ViewFinder.find(rootView, id);
      if (sellPriceLoader == null) {
        break missingId;
      }

      id = R.id.six_months;
      MaterialButton sixMonths = (MaterialButton) ViewFinder.find(rootView, id);
      if (sixMonths == null) {
        break missingId;
      }

      id = R.id.three_months;
      MaterialButton threeMonths = (MaterialButton) ViewFinder.find(rootView, id);
      if (threeMonths == null) {
        break missingId;
      }

      id = R.id.toggle_group;
      MaterialButtonToggleGroup toggleGroup = (MaterialButtonToggleGroup) ViewFinder.find(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = R.id.tv_saved_with_triggers;
      MaterialTextView tvSavedWithTriggers = (MaterialTextView) ViewFinder.find(rootView, id);
      if (tvSavedWithTriggers == null) {
        break missingId;
      }

      // The arguments are positional and many share the TextView type, so swapping two of them
      // still compiles; the order must mirror the constructor's parameters. The root is cast again
      // here and is also passed as refresh, so two fields receive it.
      return new FragmentMutualFundPlanDetailsBinding((SwipeRefreshLayout) rootView, allYears, buyPrice,
          buyPriceHeader, buyPriceLoader, currencySign, currentValueTxt, divider, fundDescription,
          fundDetailsContent, fundPriceGroup, fundPriceLoaderGroup, historicalView, icTriggers,
          imageChange, infoCardView, infoIcon, infoText, investButton, learnMoreBtn, mutualFundName,
          mutualFundReturns, mutualFundReturnsTxt, oneMonth, oneYear, pendingBadge, percentageChange,
          planBalance, planBalanceKobo, planSettingsItemRv, refresh, riskLevelIcon, rootLayout,
          savedWithTriggersGroup, sellPrice, sellPriceHeader, sellPriceLoader, sixMonths,
          threeMonths, toggleGroup, tvSavedWithTriggers);
    }
    // getResourceName yields the full package:type/entry name of the failing ID, ending in
    // id/toggle_group when toggle_group was the missing view, so the message names what the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
