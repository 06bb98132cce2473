/*
 * Holds typed references to the views of an investment report screen whose root is a
 * SwipeRefreshLayout. bind makes 44 child lookups in a fixed order and stores each view's resource
 * ID in id just before its lookup. The first null result leaves the labelled block, and that ID
 * becomes a resource name in a NullPointerException. Only when every lookup succeeds does bind
 * pass all views and the root to the private constructor, which keeps them in final fields. The
 * root is stored twice, as rootView and as refreshLayout.
 */
package app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import views.ViewFinder;

public final class InvestmentReportBinding {
  /**
   * This is the same object as refreshLayout, because bind passes the root, cast to
   * SwipeRefreshLayout, for both.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final MaterialButton dailyBreakdownButton;

  @NonNull
  public final TextView depositsBalance;

  @NonNull
  public final MaterialCardView depositsCard;

  /**
   * A ConstraintLayout Group applies visibility changes to all the views it references at once.
   * The other Group fields work the same way.
   */
  @NonNull
  public final Group depositsGroup;

  @NonNull
  public final ImageView depositsIcon;

  /**
   * The returns and withdrawals sections each have a matching ShimmerFrameLayout, card, group,
   * balance, sub text and title field.
   */
  @NonNull
  public final ShimmerFrameLayout depositsLoadingLayout;

  @NonNull
  public final TextView depositsSubText;

  @NonNull
  public final TextView depositsTitle;

  @NonNull
  public final TextView dividendBalance;

  @NonNull
  public final Group dividendGroup;

  @NonNull
  public final TextInputLayout dividendLayout;

  @NonNull
  public final View dividendSeparator;

  @NonNull
  public final AutoCompleteTextView dividendText;

  @NonNull
  public final ImageView imageChange;

  @NonNull
  public final Group purchasedUnitGroup;

  /**
   * This field is not found by ID. bind assigns the root view itself here, so it is the same
   * object as rootView.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final CircleImageView reportBg;

  @NonNull
  public final Group reportGroup;

  @NonNull
  public final ImageView reportImg;

  @NonNull
  public final View reportSelector;

  @NonNull
  public final TextView returnsBalance;

  @NonNull
  public final Group returnsBalanceGroup;

  @NonNull
  public final MaterialCardView returnsCard;

  @NonNull
  public final Group returnsGroup;

  @NonNull
  public final ShimmerFrameLayout returnsLoadingLayout;

  @NonNull
  public final TextView returnsSubText;

  @NonNull
  public final TextView returnsTitle;

  @NonNull
  public final Group soldUnitGroup;

  @NonNull
  public final AutoCompleteTextView timeRange;

  @NonNull
  public final TextInputLayout timeRangeLayout;

  /**
   * Resolved with an ID from io.intercom.android.R rather than the app's R class, unlike every
   * other looked-up field.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalUnitsPurchased;

  @NonNull
  public final TextView totalUnitsPurchasedText;

  @NonNull
  public final TextView totalUnitsSold;

  @NonNull
  public final TextView totalUnitsSoldText;

  @NonNull
  public final View unitsPurchasedSeparator;

  @NonNull
  public final View unitsSoldSeparator;

  @NonNull
  public final TextView withdrawalsBalance;

  @NonNull
  public final MaterialCardView withdrawalsCard;

  @NonNull
  public final Group withdrawalsGroup;

  @NonNull
  public final ImageView withdrawalsIcon;

  @NonNull
  public final ShimmerFrameLayout withdrawalsLoadingLayout;

  @NonNull
  public final TextView withdrawalsSubText;

  @NonNull
  public final TextView withdrawalsTitle;

  /**
   * Only bind calls this, after every lookup has returned non-null. Many neighbouring parameters
   * share a type, as in the runs of TextView. Swapping two arguments in the call still compiles
   * but binds the wrong views, so the argument order in bind must match this list.
   */
  private InvestmentReportBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LineChart chart, @NonNull MaterialButton dailyBreakdownButton,
      @NonNull TextView depositsBalance, @NonNull MaterialCardView depositsCard,
      @NonNull Group depositsGroup, @NonNull ImageView depositsIcon,
      @NonNull ShimmerFrameLayout depositsLoadingLayout, @NonNull TextView depositsSubText,
      @NonNull TextView depositsTitle, @NonNull TextView dividendBalance,
      @NonNull Group dividendGroup, @NonNull TextInputLayout dividendLayout,
      @NonNull View dividendSeparator, @NonNull AutoCompleteTextView dividendText,
      @NonNull ImageView imageChange, @NonNull Group purchasedUnitGroup,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull CircleImageView reportBg,
      @NonNull Group reportGroup, @NonNull ImageView reportImg, @NonNull View reportSelector,
      @NonNull TextView returnsBalance, @NonNull Group returnsBalanceGroup,
      @NonNull MaterialCardView returnsCard, @NonNull Group returnsGroup,
      @NonNull ShimmerFrameLayout returnsLoadingLayout, @NonNull TextView returnsSubText,
      @NonNull TextView returnsTitle, @NonNull Group soldUnitGroup,
      @NonNull AutoCompleteTextView timeRange, @NonNull TextInputLayout timeRangeLayout,
      @NonNull TextView title, @NonNull TextView totalUnitsPurchased,
      @NonNull TextView totalUnitsPurchasedText, @NonNull TextView totalUnitsSold,
      @NonNull TextView totalUnitsSoldText, @NonNull View unitsPurchasedSeparator,
      @NonNull View unitsSoldSeparator, @NonNull TextView withdrawalsBalance,
      @NonNull MaterialCardView withdrawalsCard, @NonNull Group withdrawalsGroup,
      @NonNull ImageView withdrawalsIcon,
      @NonNull ShimmerFrameLayout withdrawalsLoadingLayout, @NonNull TextView withdrawalsSubText,
      @NonNull TextView withdrawalsTitle) {
    this.rootView = rootView;
    this.chart = chart;
    this.dailyBreakdownButton = dailyBreakdownButton;
    this.depositsBalance = depositsBalance;
    this.depositsCard = depositsCard;
    this.depositsGroup = depositsGroup;
    this.depositsIcon = depositsIcon;
    this.depositsLoadingLayout = depositsLoadingLayout;
    this.depositsSubText = depositsSubText;
    this.depositsTitle = depositsTitle;
    this.dividendBalance = dividendBalance;
    this.dividendGroup = dividendGroup;
    this.dividendLayout = dividendLayout;
    this.dividendSeparator = dividendSeparator;
    this.dividendText = dividendText;
    this.imageChange = imageChange;
    this.purchasedUnitGroup = purchasedUnitGroup;
    this.refreshLayout = refreshLayout;
    this.reportBg = reportBg;
    this.reportGroup = reportGroup;
    this.reportImg = reportImg;
    this.reportSelector = reportSelector;
    this.returnsBalance = returnsBalance;
    this.returnsBalanceGroup = returnsBalanceGroup;
    this.returnsCard = returnsCard;
    this.returnsGroup = returnsGroup;
    this.returnsLoadingLayout = returnsLoadingLayout;
    this.returnsSubText = returnsSubText;
    this.returnsTitle = returnsTitle;
    this.soldUnitGroup = soldUnitGroup;
    this.timeRange = timeRange;
    this.timeRangeLayout = timeRangeLayout;
    this.title = title;
    this.totalUnitsPurchased = totalUnitsPurchased;
    this.totalUnitsPurchasedText = totalUnitsPurchasedText;
    this.totalUnitsSold = totalUnitsSold;
    this.totalUnitsSoldText = totalUnitsSoldText;
    this.unitsPurchasedSeparator = unitsPurchasedSeparator;
    this.unitsSoldSeparator = unitsSoldSeparator;
    this.withdrawalsBalance = withdrawalsBalance;
    this.withdrawalsCard = withdrawalsCard;
    this.withdrawalsGroup = withdrawalsGroup;
    this.withdrawalsIcon = withdrawalsIcon;
    this.withdrawalsLoadingLayout = withdrawalsLoadingLayout;
    this.withdrawalsSubText = withdrawalsSubText;
    this.withdrawalsTitle = withdrawalsTitle;
  }

  /**
   * Succeeds only if rootView is a SwipeRefreshLayout and each of the 44 IDs gives a non-null view
   * of the cast type. A null lookup ends in a NullPointerException naming the first such ID in
   * this order. A found view of another type throws ClassCastException at its cast, and nothing
   * here catches it.
   */
  @NonNull
  public static InvestmentReportBinding bind(@NonNull View rootView) {
    // id has no initial value, yet the read after the block compiles because every break follows
    // an assignment to id. Dropping the first id line would fail to compile. Dropping any later
    // one would make the error name the previous view's ID.
    int id;
    // Leaves the block at the first missing view; id then holds that view's ID.
    missingId: {
      // Set before the lookup it describes, so a null chart makes the message name R.id.chart.
      id = com.beldavik.android.R.id.chart;
      // The cast runs before the null check. A null passes any cast, so only a found view of the
      // wrong type fails here.
      LineChart chart = (LineChart) ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.chart);
      if (chart == null) {
        // Breaking to the label skips all later lookups and the return, and control goes straight
        // to the getResourceName call.
        break missingId;
      }

      id = com.beldavik.android.R.id.daily_breakdown_btn;
      // Cast to MaterialButton, so a plain Button under daily_breakdown_btn would be found but
      // would throw ClassCastException here.
      MaterialButton dailyBreakdownButton = (MaterialButton) ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.daily_breakdown_btn);
      if (dailyBreakdownButton == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.deposits_balance;
      // The order decides what is reported. If both deposits_balance and withdrawals_balance were
      // absent, only deposits_balance would be named, because its check comes first.
      TextView depositsBalance = (TextView) ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.deposits_balance);
      if (depositsBalance == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.deposits_card;
      MaterialCardView depositsCard = (MaterialCardView) ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.deposits_card);
      if (depositsCard == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.deposits_group;
      // The view found under deposits_group must itself be a Group, not one of the views that
      // Group controls, or the cast fails.
      Group depositsGroup = (Group) ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.deposits_group);
      if (depositsGroup == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.deposits_icon;
      ImageView depositsIcon = (ImageView) ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.deposits_icon);
      if (depositsIcon == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.deposits_loading_layout;
      ShimmerFrameLayout depositsLoadingLayout = (ShimmerFrameLayout) ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.deposits_loading_layout);
      if (depositsLoadingLayout == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.deposits_sub_text;
      TextView depositsSubText = (TextView) ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.deposits_sub_text);
      if (depositsSubText == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.deposits_title;
      TextView depositsTitle = (TextView) ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.deposits_title);
      if (depositsTitle == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.dividend_balance;
      // Starts the dividend views: balance, group, layout, separator and text are looked up one
      // after another, five in all.
      TextView dividendBalance = (TextView) ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.dividend_balance);
      if (dividendBalance == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.dividend_group;
      Group dividendGroup = (Group) ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.dividend_group);
      if (dividendGroup == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.dividend_layout;
      TextInputLayout dividendLayout = (TextInputLayout) ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.dividend_layout);
      if (dividendLayout == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.dividend_separator;
      // No cast is needed because the field is a plain View. Any view type under
      // dividend_separator is accepted, and only null stops binding.
      View dividendSeparator = ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.dividend_separator);
      if (dividendSeparator == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.dividend_text;
      // AutoCompleteTextView is an EditText subclass, so a plain EditText under dividend_text
      // would be found but would fail this cast.
      AutoCompleteTextView dividendText = (AutoCompleteTextView) ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.dividend_text);
      if (dividendText == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.image_change;
      ImageView imageChange = (ImageView) ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.image_change);
      if (imageChange == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.purchased_unit_group;
      // This is the last lookup before the root is taken, so a missing purchased_unit_group is
      // reported before the root's type is ever checked.
      Group purchasedUnitGroup = (Group) ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.purchased_unit_group);
      if (purchasedUnitGroup == null) {
        break missingId;
      }

      // This takes the root itself, not a child, and id is not updated. A root of the wrong type
      // therefore shows up as a ClassCastException here, not as the missing-view message.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = com.beldavik.android.R.id.report_bg;
      // CircleImageView is an ImageView subclass, but the cast needs the subclass itself, so a
      // plain ImageView under report_bg fails here.
      CircleImageView reportBg = (CircleImageView) ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.report_bg);
      if (reportBg == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.report_group;
      Group reportGroup = (Group) ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.report_group);
      if (reportGroup == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.report_img;
      ImageView reportImg = (ImageView) ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.report_img);
      if (reportImg == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.report_selector;
      // Like the separators, reportSelector is kept as a plain View and is not cast.
      View reportSelector = ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.report_selector);
      if (reportSelector == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.returns_balance;
      TextView returnsBalance = (TextView) ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.returns_balance);
      if (returnsBalance == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.returns_balance_group;
      // returns_balance_group and returns_group are separate IDs bound to separate Group fields,
      // and both must be found.
      Group returnsBalanceGroup = (Group) ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.returns_balance_group);
      if (returnsBalanceGroup == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.returns_card;
      MaterialCardView returnsCard = (MaterialCardView) ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.returns_card);
      if (returnsCard == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.returns_group;
      Group returnsGroup = (Group) ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.returns_group);
      if (returnsGroup == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.returns_loading_layout;
      ShimmerFrameLayout returnsLoadingLayout = (ShimmerFrameLayout) ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.returns_loading_layout);
      if (returnsLoadingLayout == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.returns_sub_text;
      TextView returnsSubText = (TextView) ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.returns_sub_text);
      if (returnsSubText == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.returns_title;
      TextView returnsTitle = (TextView) ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.returns_title);
      if (returnsTitle == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.sold_unit_group;
      Group soldUnitGroup = (Group) ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.sold_unit_group);
      if (soldUnitGroup == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.time_range;
      // timeRange and timeRangeLayout are found separately. If both are absent, time_range is
      // reported, because it is checked first.
      AutoCompleteTextView timeRange = (AutoCompleteTextView) ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.time_range);
      if (timeRange == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.time_range_layout;
      TextInputLayout timeRangeLayout = (TextInputLayout) ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.time_range_layout);
      if (timeRangeLayout == null) {
        break missingId;
      }

      // id receives the same io.intercom.android constant as the lookup, so a missing title is
      // reported under that package's resource name.
      id = io.intercom.android.R.id.title;
      TextView title = (TextView) ViewFinder.findRequiredChildView(rootView, io.intercom.android.R.id.title);
      if (title == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.total_units_purchased;
      // total_units_purchased and total_units_purchased_text are distinct IDs, and both are bound
      // as TextView. The sold pair below follows the same pattern.
      TextView totalUnitsPurchased = (TextView) ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.total_units_purchased);
      if (totalUnitsPurchased == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.total_units_purchased_text;
      TextView totalUnitsPurchasedText = (TextView) ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.total_units_purchased_text);
      if (totalUnitsPurchasedText == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.total_units_sold;
      TextView totalUnitsSold = (TextView) ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.total_units_sold);
      if (totalUnitsSold == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.total_units_sold_text;
      TextView totalUnitsSoldText = (TextView) ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.total_units_sold_text);
      if (totalUnitsSoldText == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.units_purchased_separator;
      // Both units separators are plain Views and go uncast, like dividendSeparator.
      View unitsPurchasedSeparator = ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.units_purchased_separator);
      if (unitsPurchasedSeparator == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.units_sold_separator;
      View unitsSoldSeparator = ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.units_sold_separator);
      if (unitsSoldSeparator == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.withdrawals_balance;
      // The withdrawals section mirrors deposits, with seven lookups in the same order: balance,
      // card, group, icon, loading layout, sub text and title.
      TextView withdrawalsBalance = (TextView) ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.withdrawals_balance);
      if (withdrawalsBalance == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.withdrawals_card;
      MaterialCardView withdrawalsCard = (MaterialCardView) ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.withdrawals_card);
      if (withdrawalsCard == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.withdrawals_group;
      Group withdrawalsGroup = (Group) ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.withdrawals_group);
      if (withdrawalsGroup == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.withdrawals_icon;
      ImageView withdrawalsIcon = (ImageView) ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.withdrawals_icon);
      if (withdrawalsIcon == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.withdrawals_loading_layout;
      ShimmerFrameLayout withdrawalsLoadingLayout = (ShimmerFrameLayout) ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.withdrawals_loading_layout);
      if (withdrawalsLoadingLayout == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.withdrawals_sub_text;
      TextView withdrawalsSubText = (TextView) ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.withdrawals_sub_text);
      if (withdrawalsSubText == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.withdrawals_title;
      // This is the 44th and last lookup. Reaching the return means every looked-up field is
      // non-null.
      TextView withdrawalsTitle = (TextView) ViewFinder.findRequiredChildView(rootView, com.beldavik.android.R.id.withdrawals_title);
      if (withdrawalsTitle == null) {
        break missingId;
      }

      // rootView is cast to SwipeRefreshLayout again here, and the same object fills both the
      // rootView and the refreshLayout constructor slots.
      return new InvestmentReportBinding((SwipeRefreshLayout) rootView, chart, dailyBreakdownButton,
          depositsBalance, depositsCard, depositsGroup, depositsIcon, depositsLoadingLayout,
          depositsSubText, depositsTitle, dividendBalance, dividendGroup, dividendLayout,
          dividendSeparator, dividendText, imageChange, purchasedUnitGroup, refreshLayout,
          reportBg, reportGroup, reportImg, reportSelector, returnsBalance, returnsBalanceGroup,
          returnsCard, returnsGroup, returnsLoadingLayout, returnsSubText, returnsTitle,
          soldUnitGroup, timeRange, timeRangeLayout, title, totalUnitsPurchased,
          totalUnitsPurchasedText, totalUnitsSold, totalUnitsSoldText, unitsPurchasedSeparator,
          unitsSoldSeparator, withdrawalsBalance, withdrawalsCard, withdrawalsGroup,
          withdrawalsIcon, withdrawalsLoadingLayout, withdrawalsSubText, withdrawalsTitle);
    }
    // Runs only after a break. getResourceName returns the package:type/entry form, so a missing
    // deposits_card yields a name ending in ":id/deposits_card".
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends that name directly after the prefix, whose trailing space separates the two.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
