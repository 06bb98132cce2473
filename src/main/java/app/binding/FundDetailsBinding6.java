/*
 * Holds typed references to the views of a scrollable layout whose root is a NestedScrollView,
 * among them a LineChart, a RecyclerView, a MaterialButtonToggleGroup, five MaterialButtons and
 * three ConstraintLayout Groups. The static bind method performs twenty-nine id lookups through
 * ViewFinder.findChildViewById in a fixed order. It throws a NullPointerException naming the first
 * id whose lookup returns null; otherwise it passes the results to the private constructor, which
 * only stores them. The nestedScrollView field is not looked up but is the root itself cast to
 * NestedScrollView, so it and the private rootView field refer to the same object.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.beldavik.android.R;
import com.beldavik.android.utils.NestedScrollableHost;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;
import views.ViewFinder;

/**
 * Declares no inflate or getRoot, so a caller inflates the layout itself and passes the root to
 * bind; afterwards the root is reachable through nestedScrollView.
 */
public final class FundDetailsBinding6 {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton allYearsButton;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references, and
   * chartGroup and noDataGroup behave the same way.
   */
  @NonNull
  public final Group balanceGroup;

  @NonNull
  public final CheckBox balanceVisibility;

  @NonNull
  public final TextView cardHeader;

  /**
   * Typed as the library's CircleImageView, which draws its image clipped to a circle, while
   * cardImageView1 and cardImageView2 are plain ImageViews.
   */
  @NonNull
  public final CircleImageView cardImageView;

  @NonNull
  public final ImageView cardImageView1;

  @NonNull
  public final ImageView cardImageView2;

  @NonNull
  public final TextView cardSubText;

  @NonNull
  public final TextView chartDescription;

  @NonNull
  public final Group chartGroup;

  @NonNull
  public final TextView currencySign;

  @NonNull
  public final ImageView explainer;

  @NonNull
  public final ImageView hideImage;

  /**
   * A LineChart from the MPAndroidChart library; its data, axes and styling are not set in this
   * class.
   */
  @NonNull
  public final LineChart historicalView;

  /**
   * A NestedScrollableHost from the app's utils package; it is the last view looked up before
   * nestedScrollView is taken from the root.
   */
  @NonNull
  public final NestedScrollableHost nestedScrollHost;

  /**
   * Not a child lookup: bind fills it with the root view itself, so it needs no id and can never
   * be reported missing.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView noChartDescription;

  @NonNull
  public final ImageView noChartImage;

  @NonNull
  public final Group noDataGroup;

  @NonNull
  public final MaterialButton oneMonthButton;

  @NonNull
  public final MaterialButton oneYearButton;

  @NonNull
  public final TextView percentageChange;

  @NonNull
  public final RecyclerView portfolioCompRecyclerView;

  @NonNull
  public final MaterialCardView requestInvestmentLetterCard;

  @NonNull
  public final MaterialButton sixMonthsButton;

  @NonNull
  public final MaterialButton threeMonthsButton;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  @NonNull
  public final TextView totalBalance;

  @NonNull
  public final TextView totalBalanceKobo;

  @NonNull
  public final TextView totalBalanceTxt;

  /**
   * Takes the root plus the thirty public views in field order and only assigns them; rootView and
   * nestedScrollView arrive as the same object.
   */
  private FundDetailsBinding6(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton allYearsButton, @NonNull Group balanceGroup,
      @NonNull CheckBox balanceVisibility, @NonNull TextView cardHeader,
      @NonNull CircleImageView cardImageView, @NonNull ImageView cardImageView1,
      @NonNull ImageView cardImageView2, @NonNull TextView cardSubText,
      @NonNull TextView chartDescription, @NonNull Group chartGroup,
      @NonNull TextView currencySign, @NonNull ImageView explainer, @NonNull ImageView hideImage,
      @NonNull LineChart historicalView, @NonNull NestedScrollableHost nestedScrollHost,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView noChartDescription,
      @NonNull ImageView noChartImage, @NonNull Group noDataGroup,
      @NonNull MaterialButton oneMonthButton, @NonNull MaterialButton oneYearButton,
      @NonNull TextView percentageChange, @NonNull RecyclerView portfolioCompRecyclerView,
      @NonNull MaterialCardView requestInvestmentLetterCard,
      @NonNull MaterialButton sixMonthsButton, @NonNull MaterialButton threeMonthsButton,
      @NonNull MaterialButtonToggleGroup toggleGroup, @NonNull TextView totalBalance,
      @NonNull TextView totalBalanceKobo, @NonNull TextView totalBalanceTxt) {
    this.rootView = rootView;
    this.allYearsButton = allYearsButton;
    this.balanceGroup = balanceGroup;
    this.balanceVisibility = balanceVisibility;
    this.cardHeader = cardHeader;
    this.cardImageView = cardImageView;
    this.cardImageView1 = cardImageView1;
    this.cardImageView2 = cardImageView2;
    this.cardSubText = cardSubText;
    this.chartDescription = chartDescription;
    this.chartGroup = chartGroup;
    this.currencySign = currencySign;
    this.explainer = explainer;
    this.hideImage = hideImage;
    this.historicalView = historicalView;
    this.nestedScrollHost = nestedScrollHost;
    this.nestedScrollView = nestedScrollView;
    this.noChartDescription = noChartDescription;
    this.noChartImage = noChartImage;
    this.noDataGroup = noDataGroup;
    this.oneMonthButton = oneMonthButton;
    this.oneYearButton = oneYearButton;
    this.percentageChange = percentageChange;
    this.portfolioCompRecyclerView = portfolioCompRecyclerView;
    this.requestInvestmentLetterCard = requestInvestmentLetterCard;
    this.sixMonthsButton = sixMonthsButton;
    this.threeMonthsButton = threeMonthsButton;
    this.toggleGroup = toggleGroup;
    this.totalBalance = totalBalance;
    this.totalBalanceKobo = totalBalanceKobo;
    this.totalBalanceTxt = totalBalanceTxt;
  }

  /**
   * Expects the root of the matching layout. The root is cast to NestedScrollView partway through,
   * so a root of another class throws a ClassCastException once the first fifteen lookups succeed,
   * while a view missing among those fifteen is reported before the root type is checked.
   */
  @NonNull
  public static FundDetailsBinding6 bind(@NonNull View rootView) {
    // Always holds the id of the latest lookup, which the code after the block reads when
    // reporting a miss.
    int id;
    // Every null lookup breaks out of this labeled block to the shared error path; control never
    // falls off its end, because the block finishes with a return.
    missingId: {
      // Lookups run in this order and stop at the first null, so a layout missing both chart_group
      // and toggle_group reports only chart_group, after ten lookups.
      id = R.id.all_years;
      MaterialButton allYearsButton = ViewFinder.findChildViewById(rootView, id);
      if (allYearsButton == null) {
        break missingId;
      }

      id = R.id.balance_group;
      Group balanceGroup = ViewFinder.findChildViewById(rootView, id);
      if (balanceGroup == null) {
        break missingId;
      }

      id = R.id.balance_visibility;
      CheckBox balanceVisibility = ViewFinder.findChildViewById(rootView, id);
      if (balanceVisibility == null) {
        break missingId;
      }

      id = R.id.card_header;
      TextView cardHeader = ViewFinder.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      id = R.id.card_image_view;
      CircleImageView cardImageView = ViewFinder.findChildViewById(rootView, id);
      if (cardImageView == null) {
        break missingId;
      }

      id = R.id.card_image_view1;
      ImageView cardImageView1 = ViewFinder.findChildViewById(rootView, id);
      if (cardImageView1 == null) {
        break missingId;
      }

      id = R.id.card_image_view2;
      ImageView cardImageView2 = ViewFinder.findChildViewById(rootView, id);
      if (cardImageView2 == null) {
        break missingId;
      }

      id = R.id.card_sub_text;
      TextView cardSubText = ViewFinder.findChildViewById(rootView, id);
      if (cardSubText == null) {
        break missingId;
      }

      id = R.id.chart_description;
      TextView chartDescription = ViewFinder.findChildViewById(rootView, id);
      if (chartDescription == null) {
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

      id = R.id.explainer;
      ImageView explainer = ViewFinder.findChildViewById(rootView, id);
      if (explainer == null) {
        break missingId;
      }

      id = R.id.hide_img;
      ImageView hideImage = ViewFinder.findChildViewById(rootView, id);
      if (hideImage == null) {
        break missingId;
      }

      id = R.id.historical_view;
      LineChart historicalView = ViewFinder.findChildViewById(rootView, id);
      if (historicalView == null) {
        break missingId;
      }

      // The fifteenth lookup; once it succeeds, the root is cast next, before the remaining
      // fourteen lookups.
      id = R.id.nested_scroll_host;
      NestedScrollableHost nestedScrollHost = ViewFinder.findChildViewById(rootView, id);
      if (nestedScrollHost == null) {
        break missingId;
      }

      // Taken from the root by cast instead of by lookup, leaving id unchanged; if the cast fails,
      // a ClassCastException escapes bind instead of the missing-view NullPointerException.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.no_chart_description;
      TextView noChartDescription = ViewFinder.findChildViewById(rootView, id);
      if (noChartDescription == null) {
        break missingId;
      }

      id = R.id.no_chart_img;
      ImageView noChartImage = ViewFinder.findChildViewById(rootView, id);
      if (noChartImage == null) {
        break missingId;
      }

      id = R.id.no_data_group;
      Group noDataGroup = ViewFinder.findChildViewById(rootView, id);
      if (noDataGroup == null) {
        break missingId;
      }

      id = R.id.one_month;
      MaterialButton oneMonthButton = ViewFinder.findChildViewById(rootView, id);
      if (oneMonthButton == null) {
        break missingId;
      }

      id = R.id.one_year;
      MaterialButton oneYearButton = ViewFinder.findChildViewById(rootView, id);
      if (oneYearButton == null) {
        break missingId;
      }

      id = R.id.percentage_change;
      TextView percentageChange = ViewFinder.findChildViewById(rootView, id);
      if (percentageChange == null) {
        break missingId;
      }

      id = R.id.portfolio_comp_rv;
      RecyclerView portfolioCompRecyclerView = ViewFinder.findChildViewById(rootView, id);
      if (portfolioCompRecyclerView == null) {
        break missingId;
      }

      id = R.id.request_investment_letter_card;
      MaterialCardView requestInvestmentLetterCard = ViewFinder.findChildViewById(rootView, id);
      if (requestInvestmentLetterCard == null) {
        break missingId;
      }

      id = R.id.six_months;
      MaterialButton sixMonthsButton = ViewFinder.findChildViewById(rootView, id);
      if (sixMonthsButton == null) {
        break missingId;
      }

      id = R.id.three_months;
      MaterialButton threeMonthsButton = ViewFinder.findChildViewById(rootView, id);
      if (threeMonthsButton == null) {
        break missingId;
      }

      id = R.id.toggle_group;
      MaterialButtonToggleGroup toggleGroup = ViewFinder.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = R.id.total_balance;
      TextView totalBalance = ViewFinder.findChildViewById(rootView, id);
      if (totalBalance == null) {
        break missingId;
      }

      id = R.id.total_balance_kobo;
      TextView totalBalanceKobo = ViewFinder.findChildViewById(rootView, id);
      if (totalBalanceKobo == null) {
        break missingId;
      }

      id = R.id.total_balance_txt;
      TextView totalBalanceTxt = ViewFinder.findChildViewById(rootView, id);
      if (totalBalanceTxt == null) {
        break missingId;
      }

      // Runs only after all twenty-nine lookups succeed; the root is cast again here for the
      // rootView field, and this cast cannot fail because the same cast already succeeded above.
      return new FundDetailsBinding6((NestedScrollView) rootView, allYearsButton, balanceGroup,
          balanceVisibility, cardHeader, cardImageView, cardImageView1, cardImageView2, cardSubText,
          chartDescription, chartGroup, currencySign, explainer, hideImage, historicalView,
          nestedScrollHost, nestedScrollView, noChartDescription, noChartImage, noDataGroup,
          oneMonthButton, oneYearButton, percentageChange, portfolioCompRecyclerView,
          requestInvestmentLetterCard, sixMonthsButton, threeMonthsButton, toggleGroup, totalBalance,
          totalBalanceKobo, totalBalanceTxt);
    }
    // Turns the failing id into its package:type/entry resource name for the message, such as a
    // name ending in id/chart_group for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get either a fully populated binding or this exception, never a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
