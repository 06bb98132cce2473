/*
 * Binds a large layout whose root is a SwipeRefreshLayout and whose children include a line chart,
 * three recycler lists, three shimmer placeholders, visibility groups and a row of period buttons.
 * The only factory is bind, so callers inflate the layout themselves and pass its root in. bind
 * looks up thirty-six child ids in declaration order, casts the root for the thirty-seventh field,
 * and throws on the first missing id. Every public field is final and non-null once bind returns.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import de.hdodenhof.circleimageview.CircleImageView;

public final class StockDetailBinding {
  /**
   * The same object as swipeRefreshLayout. bind fills both from the single rootView argument.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Bound from the id about. The field name differs from the id.
   */
  @NonNull
  public final TextView aboutText;

  /**
   * A ConstraintLayout Group is a helper, not a parent. Setting its visibility changes every view
   * it references in the layout.
   */
  @NonNull
  public final Group aboutGroup;

  @NonNull
  public final TextView aboutHeader;

  @NonNull
  public final MaterialButton allYearsButton;

  @NonNull
  public final TextView balanceHeader;

  @NonNull
  public final TextView balanceKobo;

  @NonNull
  public final TextView balanceNaira;

  @NonNull
  public final TextView currencySign;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialButton fiveDaysButton;

  /**
   * An MPAndroidChart LineChart found under the id historicalView, not under a name matching the
   * field.
   */
  @NonNull
  public final LineChart historicalChart;

  @NonNull
  public final CircleImageView holdingImage;

  @NonNull
  public final ImageView imageChange;

  /**
   * A ShimmerFrameLayout that animates a shimmer over its children. Its siblings newsLoadingLayout
   * and statLoadingLayout are bound the same way from their own ids.
   */
  @NonNull
  public final ShimmerFrameLayout infoLoadingLayout;

  /**
   * Bound from the id info_rv. statisticRecycler likewise comes from statistic_rv.
   */
  @NonNull
  public final RecyclerView infoRecycler;

  @NonNull
  public final TextView keyStatHeader;

  @NonNull
  public final TextView marketTime;

  /**
   * A second Group, so its visibility applies to its referenced views as a unit, independent of
   * aboutGroup and newsGroup.
   */
  @NonNull
  public final Group moreLoadingStatisticsGroup;

  @NonNull
  public final Group newsGroup;

  @NonNull
  public final TextView newsHeader;

  @NonNull
  public final ShimmerFrameLayout newsLoadingLayout;

  @NonNull
  public final RecyclerView newsRecycler;

  @NonNull
  public final MaterialButton oneDayButton;

  @NonNull
  public final MaterialButton oneMonthButton;

  @NonNull
  public final MaterialButton oneYearButton;

  @NonNull
  public final TextView rateValue;

  /**
   * A public alias of the private rootView. Both come from the same rootView argument, so either
   * reference reaches the pull-to-refresh root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * A child found under id root_view from io.intercom.android.R. Despite the name, it is below the
   * SwipeRefreshLayout root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout rootViewLayout;

  /**
   * Bound from the id shares.
   */
  @NonNull
  public final TextView sharesText;

  @NonNull
  public final MaterialButton showMoreButton;

  @NonNull
  public final MaterialButton sixMonthsButton;

  @NonNull
  public final ShimmerFrameLayout statLoadingLayout;

  @NonNull
  public final RecyclerView statisticRecycler;

  @NonNull
  public final TextView stockPrice;

  @NonNull
  public final TextView stockPriceHeader;

  @NonNull
  public final MaterialButton threeMonthsButton;

  /**
   * The period MaterialButtons are each bound by their own id, so they stay reachable directly
   * whatever their place in the layout.
   */
  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument
   * before calling here.
   */
  private StockDetailBinding(@NonNull SwipeRefreshLayout rootView, @NonNull TextView aboutText,
      @NonNull Group aboutGroup, @NonNull TextView aboutHeader,
      @NonNull MaterialButton allYearsButton, @NonNull TextView balanceHeader,
      @NonNull TextView balanceKobo, @NonNull TextView balanceNaira, @NonNull TextView currencySign,
      @NonNull View divider, @NonNull MaterialButton fiveDaysButton,
      @NonNull LineChart historicalChart, @NonNull CircleImageView holdingImage,
      @NonNull ImageView imageChange, @NonNull ShimmerFrameLayout infoLoadingLayout,
      @NonNull RecyclerView infoRecycler, @NonNull TextView keyStatHeader,
      @NonNull TextView marketTime, @NonNull Group moreLoadingStatisticsGroup,
      @NonNull Group newsGroup, @NonNull TextView newsHeader,
      @NonNull ShimmerFrameLayout newsLoadingLayout, @NonNull RecyclerView newsRecycler,
      @NonNull MaterialButton oneDayButton, @NonNull MaterialButton oneMonthButton,
      @NonNull MaterialButton oneYearButton, @NonNull TextView rateValue,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ConstraintLayout rootViewLayout,
      @NonNull TextView sharesText, @NonNull MaterialButton showMoreButton,
      @NonNull MaterialButton sixMonthsButton, @NonNull ShimmerFrameLayout statLoadingLayout,
      @NonNull RecyclerView statisticRecycler, @NonNull TextView stockPrice,
      @NonNull TextView stockPriceHeader, @NonNull MaterialButton threeMonthsButton,
      @NonNull MaterialButtonToggleGroup toggleGroup) {
    this.rootView = rootView;
    this.aboutText = aboutText;
    this.aboutGroup = aboutGroup;
    this.aboutHeader = aboutHeader;
    this.allYearsButton = allYearsButton;
    this.balanceHeader = balanceHeader;
    this.balanceKobo = balanceKobo;
    this.balanceNaira = balanceNaira;
    this.currencySign = currencySign;
    this.divider = divider;
    this.fiveDaysButton = fiveDaysButton;
    this.historicalChart = historicalChart;
    this.holdingImage = holdingImage;
    this.imageChange = imageChange;
    this.infoLoadingLayout = infoLoadingLayout;
    this.infoRecycler = infoRecycler;
    this.keyStatHeader = keyStatHeader;
    this.marketTime = marketTime;
    this.moreLoadingStatisticsGroup = moreLoadingStatisticsGroup;
    this.newsGroup = newsGroup;
    this.newsHeader = newsHeader;
    this.newsLoadingLayout = newsLoadingLayout;
    this.newsRecycler = newsRecycler;
    this.oneDayButton = oneDayButton;
    this.oneMonthButton = oneMonthButton;
    this.oneYearButton = oneYearButton;
    this.rateValue = rateValue;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.rootViewLayout = rootViewLayout;
    this.sharesText = sharesText;
    this.showMoreButton = showMoreButton;
    this.sixMonthsButton = sixMonthsButton;
    this.statLoadingLayout = statLoadingLayout;
    this.statisticRecycler = statisticRecycler;
    this.stockPrice = stockPrice;
    this.stockPriceHeader = stockPriceHeader;
    this.threeMonthsButton = threeMonthsButton;
    this.toggleGroup = toggleGroup;
  }

  /**
   * Expects the root of an already inflated layout. That root must be a SwipeRefreshLayout, and
   * each of the thirty-six ids must exist somewhere below it.
   */
  @NonNull
  public static StockDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in declaration order. For example, if news_header and toggle_group are both
      // absent, the message names news_header because it is checked first.
      id = R.id.about;
      TextView aboutText = ViewBindings.findChildViewById(rootView, id);
      if (aboutText == null) {
        break missingId;
      }

      id = R.id.about_group;
      Group aboutGroup = ViewBindings.findChildViewById(rootView, id);
      if (aboutGroup == null) {
        break missingId;
      }

      id = R.id.about_header;
      TextView aboutHeader = ViewBindings.findChildViewById(rootView, id);
      if (aboutHeader == null) {
        break missingId;
      }

      id = R.id.all_years;
      MaterialButton allYearsButton = ViewBindings.findChildViewById(rootView, id);
      if (allYearsButton == null) {
        break missingId;
      }

      id = R.id.balance_header;
      TextView balanceHeader = ViewBindings.findChildViewById(rootView, id);
      if (balanceHeader == null) {
        break missingId;
      }

      id = R.id.balance_kobo;
      TextView balanceKobo = ViewBindings.findChildViewById(rootView, id);
      if (balanceKobo == null) {
        break missingId;
      }

      id = R.id.balance_naira;
      TextView balanceNaira = ViewBindings.findChildViewById(rootView, id);
      if (balanceNaira == null) {
        break missingId;
      }

      id = R.id.currency_sign;
      TextView currencySign = ViewBindings.findChildViewById(rootView, id);
      if (currencySign == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.five_days;
      MaterialButton fiveDaysButton = ViewBindings.findChildViewById(rootView, id);
      if (fiveDaysButton == null) {
        break missingId;
      }

      id = R.id.historicalView;
      LineChart historicalChart = ViewBindings.findChildViewById(rootView, id);
      if (historicalChart == null) {
        break missingId;
      }

      id = R.id.holding_image;
      CircleImageView holdingImage = ViewBindings.findChildViewById(rootView, id);
      if (holdingImage == null) {
        break missingId;
      }

      id = R.id.image_change;
      ImageView imageChange = ViewBindings.findChildViewById(rootView, id);
      if (imageChange == null) {
        break missingId;
      }

      // Each lookup searches the root's child subtrees in order and returns the first view with
      // this id. A duplicate id elsewhere in the layout would bind whichever comes first.
      id = R.id.info_loading_layout;
      ShimmerFrameLayout infoLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLoadingLayout == null) {
        break missingId;
      }

      id = R.id.info_rv;
      RecyclerView infoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (infoRecycler == null) {
        break missingId;
      }

      id = R.id.key_stat_header;
      TextView keyStatHeader = ViewBindings.findChildViewById(rootView, id);
      if (keyStatHeader == null) {
        break missingId;
      }

      id = R.id.market_time;
      TextView marketTime = ViewBindings.findChildViewById(rootView, id);
      if (marketTime == null) {
        break missingId;
      }

      id = R.id.more_loading_statistics_group;
      Group moreLoadingStatisticsGroup = ViewBindings.findChildViewById(rootView, id);
      if (moreLoadingStatisticsGroup == null) {
        break missingId;
      }

      id = R.id.news_group;
      Group newsGroup = ViewBindings.findChildViewById(rootView, id);
      if (newsGroup == null) {
        break missingId;
      }

      id = R.id.news_header;
      TextView newsHeader = ViewBindings.findChildViewById(rootView, id);
      if (newsHeader == null) {
        break missingId;
      }

      id = R.id.news_loading_layout;
      ShimmerFrameLayout newsLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsLoadingLayout == null) {
        break missingId;
      }

      id = R.id.news_recycler;
      RecyclerView newsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (newsRecycler == null) {
        break missingId;
      }

      id = R.id.one_day;
      MaterialButton oneDayButton = ViewBindings.findChildViewById(rootView, id);
      if (oneDayButton == null) {
        break missingId;
      }

      id = R.id.one_month;
      MaterialButton oneMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (oneMonthButton == null) {
        break missingId;
      }

      id = R.id.one_year;
      MaterialButton oneYearButton = ViewBindings.findChildViewById(rootView, id);
      if (oneYearButton == null) {
        break missingId;
      }

      id = R.id.rate_value;
      TextView rateValue = ViewBindings.findChildViewById(rootView, id);
      if (rateValue == null) {
        break missingId;
      }

      // The root is cast here, midway through, rather than found by id. A root of another type
      // throws ClassCastException at this line, before shares and the later ids are checked.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      // findChildViewById never matches rootView itself, so this id must belong to a descendant
      // even though the root is also a layout.
      id = io.intercom.android.R.id.root_view;
      ConstraintLayout rootViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootViewLayout == null) {
        break missingId;
      }

      id = R.id.shares;
      TextView sharesText = ViewBindings.findChildViewById(rootView, id);
      if (sharesText == null) {
        break missingId;
      }

      id = R.id.show_more_button;
      MaterialButton showMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (showMoreButton == null) {
        break missingId;
      }

      id = R.id.six_months;
      MaterialButton sixMonthsButton = ViewBindings.findChildViewById(rootView, id);
      if (sixMonthsButton == null) {
        break missingId;
      }

      id = R.id.stat_loading_layout;
      ShimmerFrameLayout statLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (statLoadingLayout == null) {
        break missingId;
      }

      id = R.id.statistic_rv;
      RecyclerView statisticRecycler = ViewBindings.findChildViewById(rootView, id);
      if (statisticRecycler == null) {
        break missingId;
      }

      id = R.id.stock_price;
      TextView stockPrice = ViewBindings.findChildViewById(rootView, id);
      if (stockPrice == null) {
        break missingId;
      }

      id = R.id.stock_price_header;
      TextView stockPriceHeader = ViewBindings.findChildViewById(rootView, id);
      if (stockPriceHeader == null) {
        break missingId;
      }

      id = R.id.three_months;
      MaterialButton threeMonthsButton = ViewBindings.findChildViewById(rootView, id);
      if (threeMonthsButton == null) {
        break missingId;
      }

      id = R.id.toggle_group;
      MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      // rootView is cast again for the private field, while swipeRefreshLayout carries the earlier
      // cast. Both end up as the same object.
      return new StockDetailBinding((SwipeRefreshLayout) rootView, aboutText, aboutGroup,
          aboutHeader, allYearsButton, balanceHeader, balanceKobo, balanceNaira, currencySign,
          divider, fiveDaysButton, historicalChart, holdingImage, imageChange, infoLoadingLayout,
          infoRecycler, keyStatHeader, marketTime, moreLoadingStatisticsGroup, newsGroup,
          newsHeader, newsLoadingLayout, newsRecycler, oneDayButton, oneMonthButton, oneYearButton,
          rateValue, swipeRefreshLayout, rootViewLayout, sharesText, showMoreButton, sixMonthsButton,
          statLoadingLayout, statisticRecycler, stockPrice, stockPriceHeader, threeMonthsButton,
          toggleGroup);
    }
    // id holds the last value assigned before the break. For instance, if rate_value is missing,
    // swipeRefreshLayout is never cast and rate_value's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
