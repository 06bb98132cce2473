/*
 * Looks up the required child views of a fund-details layout whose root is a NestedScrollView and
 * packs them into one object of final, typed fields. Callers then read those fields instead of
 * searching the view tree. The static bind method is the only way to build it. It checks each ID
 * in a fixed order, hands the returns table to ReturnsTableBinding.bind, and calls the private
 * constructor only after every lookup has produced a view. The first missing view ends the search
 * with a NullPointerException naming that resource, so a caller gets either a fully populated
 * binding or none.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import views.ViewFinder;

import com.beldavik.android.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Each field is final and set once, so the object reflects the view tree that bind was given; a
 * newly inflated layout needs a new call to bind.
 */
public final class FragmentMutualFundDetailsMainBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final MaterialButton allYearsButton;

  @NonNull
  public final TextView chartDescription;

  @NonNull
  public final CardView dollarBadge;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView easeOfExitText;

  @NonNull
  public final TextView howYouEarnText;

  @NonNull
  public final ImageView fundImage;

  @NonNull
  public final TextView fundInfoText;

  @NonNull
  public final TextView fundName;

  @NonNull
  public final TextView fundOwner;

  @NonNull
  public final TextView fundYtd;

  /**
   * A nested binding rather than a view; its seven text views were resolved inside the
   * historical_returns subtree while this object was being built.
   */
  @NonNull
  public final ReturnsTableBinding historicalReturns;

  @NonNull
  public final LineChart historicalChart;

  @NonNull
  public final LinearLayout moreAboutFund;

  @NonNull
  public final AppCompatTextView moreButton;

  @NonNull
  public final MaterialButton oneMonthButton;

  @NonNull
  public final ImageView riskLevelIcon;

  @NonNull
  public final TextView riskLevelInfo;

  @NonNull
  public final MaterialButton sixMonthsButton;

  @NonNull
  public final AppCompatTextView textLabel;

  @NonNull
  public final MaterialButton threeMonthsButton;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  @NonNull
  public final MaterialButton twelveMonthsButton;

  /**
   * Arguments are positional and follow the order bind passes them, and the two NestedScrollView
   * parameters receive the same instance. Adding a view means extending the fields, this list and
   * the call in bind together.
   */
  private FragmentMutualFundDetailsMainBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton allYearsButton, @NonNull TextView chartDescription,
      @NonNull CardView dollarBadge, @NonNull NestedScrollView scrollView,
      @NonNull TextView easeOfExitText, @NonNull TextView howYouEarnText,
      @NonNull ImageView fundImage, @NonNull TextView fundInfoText, @NonNull TextView fundName,
      @NonNull TextView fundOwner, @NonNull TextView fundYtd,
      @NonNull ReturnsTableBinding historicalReturns, @NonNull LineChart historicalChart,
      @NonNull LinearLayout moreAboutFund, @NonNull AppCompatTextView moreButton,
      @NonNull MaterialButton oneMonthButton, @NonNull ImageView riskLevelIcon,
      @NonNull TextView riskLevelInfo, @NonNull MaterialButton sixMonthsButton,
      @NonNull AppCompatTextView textLabel, @NonNull MaterialButton threeMonthsButton,
      @NonNull MaterialButtonToggleGroup toggleGroup, @NonNull MaterialButton twelveMonthsButton) {
    this.root = rootView;
    this.allYearsButton = allYearsButton;
    this.chartDescription = chartDescription;
    this.dollarBadge = dollarBadge;
    this.scrollView = scrollView;
    this.easeOfExitText = easeOfExitText;
    this.howYouEarnText = howYouEarnText;
    this.fundImage = fundImage;
    this.fundInfoText = fundInfoText;
    this.fundName = fundName;
    this.fundOwner = fundOwner;
    this.fundYtd = fundYtd;
    this.historicalReturns = historicalReturns;
    this.historicalChart = historicalChart;
    this.moreAboutFund = moreAboutFund;
    this.moreButton = moreButton;
    this.oneMonthButton = oneMonthButton;
    this.riskLevelIcon = riskLevelIcon;
    this.riskLevelInfo = riskLevelInfo;
    this.sixMonthsButton = sixMonthsButton;
    this.textLabel = textLabel;
    this.threeMonthsButton = threeMonthsButton;
    this.toggleGroup = toggleGroup;
    this.twelveMonthsButton = twelveMonthsButton;
  }

  @NonNull
  public static FragmentMutualFundDetailsMainBinding bind(@NonNull View rootView) {
    // Reassigned just before each lookup, so after a break it still holds the ID of the view that
    // was not found, which the code after the block reads.
    int id;
    // Labelled block with a single exit: any break skips the remaining lookups and the return and
    // lands on the throw below. The block itself always ends in return.
    missingId: {
      id = R.ViewIds.all_years;
      MaterialButton allYearsButton = ViewFinder.findChildViewById(rootView, R.ViewIds.all_years);
      if (allYearsButton == null) {
        break missingId;
      }

      id = R.ViewIds.chart_description;
      TextView chartDescription = ViewFinder.findChildViewById(rootView, R.ViewIds.chart_description);
      if (chartDescription == null) {
        break missingId;
      }

      id = R.ViewIds.dollar_badge;
      CardView dollarBadge = ViewFinder.findChildViewById(rootView, R.ViewIds.dollar_badge);
      if (dollarBadge == null) {
        break missingId;
      }

      // Uses the root itself rather than a child, so no id is set. The cast throws
      // ClassCastException if the layout's top element is not a NestedScrollView, and it runs
      // before the later child checks.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.ViewIds.fund_easeofexit_text;
      TextView easeOfExitText = ViewFinder.findChildViewById(rootView, R.ViewIds.fund_easeofexit_text);
      if (easeOfExitText == null) {
        break missingId;
      }

      id = R.ViewIds.fund_how_you_earn_text;
      TextView howYouEarnText = ViewFinder.findChildViewById(rootView, R.ViewIds.fund_how_you_earn_text);
      if (howYouEarnText == null) {
        break missingId;
      }

      id = R.ViewIds.fund_image;
      ImageView fundImage = ViewFinder.findChildViewById(rootView, R.ViewIds.fund_image);
      if (fundImage == null) {
        break missingId;
      }

      id = R.ViewIds.fund_info_text;
      TextView fundInfoText = ViewFinder.findChildViewById(rootView, R.ViewIds.fund_info_text);
      if (fundInfoText == null) {
        break missingId;
      }

      id = R.ViewIds.fund_name;
      TextView fundName = ViewFinder.findChildViewById(rootView, R.ViewIds.fund_name);
      if (fundName == null) {
        break missingId;
      }

      id = R.ViewIds.fund_owner;
      TextView fundOwner = ViewFinder.findChildViewById(rootView, R.ViewIds.fund_owner);
      if (fundOwner == null) {
        break missingId;
      }

      id = R.ViewIds.fund_ytd;
      TextView fundYtd = ViewFinder.findChildViewById(rootView, R.ViewIds.fund_ytd);
      if (fundYtd == null) {
        break missingId;
      }

      id = R.ViewIds.historical_returns;
      View historicalReturns = ViewFinder.findChildViewById(rootView, R.ViewIds.historical_returns);
      if (historicalReturns == null) {
        break missingId;
      }
      // ReturnsTableBinding.bind repeats the same checks inside historicalReturns. A missing table
      // cell throws from there, naming that cell, and the exception leaves this method before
      // historicalView is looked up.
      ReturnsTableBinding binding_historicalReturns = ReturnsTableBinding.bind(historicalReturns);

      // The resource entry is historicalView while the field is historicalChart; the result is
      // assigned straight into a LineChart, so the view under that ID has to be one.
      id = R.ViewIds.historicalView;
      LineChart historicalChart = ViewFinder.findChildViewById(rootView, R.ViewIds.historicalView);
      if (historicalChart == null) {
        break missingId;
      }

      id = R.ViewIds.more_about_fund;
      LinearLayout moreAboutFund = ViewFinder.findChildViewById(rootView, R.ViewIds.more_about_fund);
      if (moreAboutFund == null) {
        break missingId;
      }

      id = R.ViewIds.more_button;
      AppCompatTextView moreButton = ViewFinder.findChildViewById(rootView, R.ViewIds.more_button);
      if (moreButton == null) {
        break missingId;
      }

      id = R.ViewIds.one_month;
      MaterialButton oneMonthButton = ViewFinder.findChildViewById(rootView, R.ViewIds.one_month);
      if (oneMonthButton == null) {
        break missingId;
      }

      id = R.ViewIds.risk_level_icon;
      ImageView riskLevelIcon = ViewFinder.findChildViewById(rootView, R.ViewIds.risk_level_icon);
      if (riskLevelIcon == null) {
        break missingId;
      }

      id = R.ViewIds.risk_level_info;
      TextView riskLevelInfo = ViewFinder.findChildViewById(rootView, R.ViewIds.risk_level_info);
      if (riskLevelInfo == null) {
        break missingId;
      }

      id = R.ViewIds.six_months;
      MaterialButton sixMonthsButton = ViewFinder.findChildViewById(rootView, R.ViewIds.six_months);
      if (sixMonthsButton == null) {
        break missingId;
      }

      id = R.ViewIds.text_label;
      AppCompatTextView textLabel = ViewFinder.findChildViewById(rootView, R.ViewIds.text_label);
      if (textLabel == null) {
        break missingId;
      }

      id = R.ViewIds.three_months;
      MaterialButton threeMonthsButton = ViewFinder.findChildViewById(rootView, R.ViewIds.three_months);
      if (threeMonthsButton == null) {
        break missingId;
      }

      id = R.ViewIds.toggleGroup;
      MaterialButtonToggleGroup toggleGroup = ViewFinder.findChildViewById(rootView, R.ViewIds.toggleGroup);
      if (toggleGroup == null) {
        break missingId;
      }

      id = R.ViewIds.twelve_months;
      MaterialButton twelveMonthsButton = ViewFinder.findChildViewById(rootView, R.ViewIds.twelve_months);
      if (twelveMonthsButton == null) {
        break missingId;
      }

      // Reached only when all twenty-two child lookups returned non-null. Repeating the cast here
      // makes root and scrollView the same object.
      return new FragmentMutualFundDetailsMainBinding((NestedScrollView) rootView, allYearsButton, chartDescription,
          dollarBadge, scrollView, easeOfExitText, howYouEarnText, fundImage, fundInfoText, fundName,
          fundOwner, fundYtd, binding_historicalReturns, historicalChart, moreAboutFund, moreButton,
          oneMonthButton, riskLevelIcon, riskLevelInfo, sixMonthsButton, textLabel,
          threeMonthsButton, toggleGroup, twelveMonthsButton);
    }
    // Runs only after a break; getResourceName turns the numeric ID into its full resource name.
    // For example, a null fund_ytd lookup leaves id at R.ViewIds.fund_ytd, and the message ends
    // with that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so bind needs no throws clause, and nothing in this class catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
