/*
 * Gathers the views of a scrolling home screen under a NestedScrollView root into one object of
 * final fields. These include cards, RecyclerViews, a ViewPager2 with a page indicator, a
 * LineChart, ConstraintLayout Groups and image views. bind checks 33 child IDs one after another
 * and throws at the first missing one, naming its resource. If none is missing, it passes
 * everything to the private constructor. The root is not looked up by ID; it is cast and stored
 * twice, once as the private rootScrollView and once as the public scrollView, so both refer to
 * the same object. The order of constructor parameters differs from the order in which fields are
 * declared, and the bind call must follow the constructor's order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.beldavik.android.R.ViewIds;
import com.beldavik.android.utils.NestedScrollableHost;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.rd.PageIndicatorView;

import androidx.viewbinding.ViewBindings;

public final class HomeCardsBinding {
  /**
   * The cast rootView from bind, kept privately; it is the same instance exposed as scrollView.
   */
  @NonNull
  private final NestedScrollView rootScrollView;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final ShimmerFrameLayout badgeLoadingLayout;

  @NonNull
  public final NestedScrollableHost badgeNestedScrollHost;

  @NonNull
  public final RecyclerView badgeRecyclerView;

  @NonNull
  public final MaterialCardView balanceCard;

  @NonNull
  public final ViewPager2 balanceViewPager;

  @NonNull
  public final MaterialCardView birthdayCard;

  @NonNull
  public final TextView birthdayTitleText;

  @NonNull
  public final TextView financialHealthText;

  @NonNull
  public final RecyclerView homeCardsList;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout linearLayout;

  /**
   * A ConstraintLayout Group, which applies its own visibility to every view it references. Hiding
   * this one hides all of its members together.
   */
  @NonNull
  public final Group maturedPlanGroup;

  @NonNull
  public final TextView maturedPlanHeader;

  @NonNull
  public final NestedScrollableHost maturedPlanNestedScrollHost;

  @NonNull
  public final RecyclerView maturedPlanRecyclerView;

  @NonNull
  public final NestedScrollableHost nestedScrollHost;

  /**
   * Not looked up by ID. bind casts the root view itself into this field, so it is identical to
   * rootScrollView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  @NonNull
  public final TextView planHoldLabel;

  @NonNull
  public final LineChart portfolioChart;

  @NonNull
  public final MaterialCardView portfolioGroup;

  @NonNull
  public final TextView portfolioHeader;

  @NonNull
  public final TextView portfolioSubHead;

  @NonNull
  public final TextView portfolioText;

  @NonNull
  public final MaterialCardView preBloomCard;

  @NonNull
  public final TextView preBloomText;

  @NonNull
  public final CardView promoCard;

  @NonNull
  public final TextView subText;

  @NonNull
  public final MaterialButton topUpButton;

  @NonNull
  public final Group wadGroup;

  @NonNull
  public final ImageView wadImageView1;

  @NonNull
  public final ImageView wadImageView2;

  @NonNull
  public final ImageView wadImageView3;

  /**
   * birthdayTitleText is declared next to birthdayCard but comes here after topUpButton. Many
   * neighbouring parameters are TextViews, so a call that followed the field order instead of this
   * order would compile yet wire the wrong text views. The call at the end of bind matches this
   * order.
   */
  private HomeCardsBinding(@NonNull NestedScrollView rootScrollView,
      @NonNull ImageView adImage, @NonNull ShimmerFrameLayout badgeLoadingLayout,
      @NonNull NestedScrollableHost badgeNestedScrollHost,
      @NonNull RecyclerView badgeRecyclerView, @NonNull MaterialCardView balanceCard,
      @NonNull ViewPager2 balanceViewPager, @NonNull MaterialCardView birthdayCard,
      @NonNull TextView financialHealthText, @NonNull RecyclerView homeCardsList,
      @NonNull ImageView imageView, @NonNull ConstraintLayout linearLayout,
      @NonNull Group maturedPlanGroup, @NonNull TextView maturedPlanHeader,
      @NonNull NestedScrollableHost maturedPlanNestedScrollHost,
      @NonNull RecyclerView maturedPlanRecyclerView, @NonNull NestedScrollableHost nestedScrollHost,
      @NonNull NestedScrollView scrollView, @NonNull PageIndicatorView pageIndicatorView,
      @NonNull TextView planHoldLabel, @NonNull LineChart portfolioChart,
      @NonNull MaterialCardView portfolioGroup, @NonNull TextView portfolioHeader,
      @NonNull TextView portfolioSubHead, @NonNull TextView portfolioText,
      @NonNull MaterialCardView preBloomCard, @NonNull TextView preBloomText,
      @NonNull CardView promoCard, @NonNull TextView subText, @NonNull MaterialButton topUpButton,
      @NonNull TextView birthdayTitleText, @NonNull Group wadGroup, @NonNull ImageView wadImageView1,
      @NonNull ImageView wadImageView2, @NonNull ImageView wadImageView3) {
    this.rootScrollView = rootScrollView;
    this.adImage = adImage;
    this.badgeLoadingLayout = badgeLoadingLayout;
    this.badgeNestedScrollHost = badgeNestedScrollHost;
    this.badgeRecyclerView = badgeRecyclerView;
    this.balanceCard = balanceCard;
    this.balanceViewPager = balanceViewPager;
    this.birthdayCard = birthdayCard;
    this.financialHealthText = financialHealthText;
    this.homeCardsList = homeCardsList;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.maturedPlanGroup = maturedPlanGroup;
    this.maturedPlanHeader = maturedPlanHeader;
    this.maturedPlanNestedScrollHost = maturedPlanNestedScrollHost;
    this.maturedPlanRecyclerView = maturedPlanRecyclerView;
    this.nestedScrollHost = nestedScrollHost;
    this.scrollView = scrollView;
    this.pageIndicatorView = pageIndicatorView;
    this.planHoldLabel = planHoldLabel;
    this.portfolioChart = portfolioChart;
    this.portfolioGroup = portfolioGroup;
    this.portfolioHeader = portfolioHeader;
    this.portfolioSubHead = portfolioSubHead;
    this.portfolioText = portfolioText;
    this.preBloomCard = preBloomCard;
    this.preBloomText = preBloomText;
    this.promoCard = promoCard;
    this.subText = subText;
    this.topUpButton = topUpButton;
    this.birthdayTitleText = birthdayTitleText;
    this.wadGroup = wadGroup;
    this.wadImageView1 = wadImageView1;
    this.wadImageView2 = wadImageView2;
    this.wadImageView3 = wadImageView3;
  }

  @NonNull
  public static HomeCardsBinding bind(@NonNull View rootView) {
    // Tracks the ID being checked, so the message after the block can name the view that was
    // absent.
    int id;
    // Left by break with id set to the first view that is missing.
    missingId: {
      // Checks run in this fixed order. If both ad_image_view and wadImageView3 are missing, only
      // ad_image_view is reported, because the first break ends the block.
      id = ViewIds.ad_image_view;
      ImageView adImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = ViewIds.badge_loading_layout;
      // Each cast assumes the layout gives this ID the expected class. A view of another class
      // under the same ID throws ClassCastException here rather than the NullPointerException at
      // the end.
      ShimmerFrameLayout badgeLoadingLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (badgeLoadingLayout == null) {
        break missingId;
      }

      id = ViewIds.badge_nested_scroll_host;
      // Three separate NestedScrollableHost views are required, under badge_nested_scroll_host,
      // matured_plan_nested_scroll_host and nested_scroll_host. Each is checked on its own.
      NestedScrollableHost badgeNestedScrollHost = (NestedScrollableHost) ViewBindings.findChildViewById(rootView, id);
      if (badgeNestedScrollHost == null) {
        break missingId;
      }

      id = ViewIds.badge_recycler_view;
      RecyclerView badgeRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (badgeRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.balance_card;
      MaterialCardView balanceCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (balanceCard == null) {
        break missingId;
      }

      id = ViewIds.balance_viewpager;
      ViewPager2 balanceViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (balanceViewPager == null) {
        break missingId;
      }

      id = ViewIds.birthday_card;
      MaterialCardView birthdayCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (birthdayCard == null) {
        break missingId;
      }

      id = ViewIds.financial_health;
      TextView financialHealthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (financialHealthText == null) {
        break missingId;
      }

      id = ViewIds.home_cards_list;
      RecyclerView homeCardsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (homeCardsList == null) {
        break missingId;
      }

      id = ViewIds.image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.linearLayout;
      ConstraintLayout linearLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = ViewIds.matured_plan_group;
      // Both Group views, matured_plan_group here and wadGroup later, are required like any other
      // child. A layout without one fails bind entirely.
      Group maturedPlanGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (maturedPlanGroup == null) {
        break missingId;
      }

      id = ViewIds.matured_plan_header;
      TextView maturedPlanHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maturedPlanHeader == null) {
        break missingId;
      }

      id = ViewIds.matured_plan_nested_scroll_host;
      NestedScrollableHost maturedPlanNestedScrollHost = (NestedScrollableHost) ViewBindings.findChildViewById(rootView, id);
      if (maturedPlanNestedScrollHost == null) {
        break missingId;
      }

      id = ViewIds.matured_plan_rv;
      RecyclerView maturedPlanRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (maturedPlanRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.nested_scroll_host;
      NestedScrollableHost nestedScrollHost = (NestedScrollableHost) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollHost == null) {
        break missingId;
      }

      // This cast comes after the first sixteen lookups and before page_indicator_view. With a
      // root that is not a NestedScrollView, a missing early child such as balance_card is still
      // reported by name. If instead only page_indicator_view were missing, bind would stop here
      // with ClassCastException.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = ViewIds.page_indicator_view;
      // The checks from here on are the remaining seventeen. id is reassigned before each one, so
      // the value left over from nested_scroll_host never reaches the message.
      PageIndicatorView pageIndicatorView = (PageIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorView == null) {
        break missingId;
      }

      id = ViewIds.plan_hold_label;
      TextView planHoldLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planHoldLabel == null) {
        break missingId;
      }

      id = ViewIds.portfolio_chart;
      LineChart portfolioChart = (LineChart) ViewBindings.findChildViewById(rootView, id);
      if (portfolioChart == null) {
        break missingId;
      }

      id = ViewIds.portfolio_group;
      MaterialCardView portfolioGroup = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (portfolioGroup == null) {
        break missingId;
      }

      id = ViewIds.portfolio_header;
      TextView portfolioHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (portfolioHeader == null) {
        break missingId;
      }

      id = ViewIds.portfolio_sub_head;
      TextView portfolioSubHead = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (portfolioSubHead == null) {
        break missingId;
      }

      id = ViewIds.portfolio_text;
      TextView portfolioText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (portfolioText == null) {
        break missingId;
      }

      id = ViewIds.pre_bloom_card;
      MaterialCardView preBloomCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (preBloomCard == null) {
        break missingId;
      }

      id = ViewIds.pre_bloom_text;
      TextView preBloomText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (preBloomText == null) {
        break missingId;
      }

      id = ViewIds.promo_card;
      CardView promoCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (promoCard == null) {
        break missingId;
      }

      id = ViewIds.sub_text;
      TextView subText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = ViewIds.top_up_btn;
      MaterialButton topUpButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (topUpButton == null) {
        break missingId;
      }

      id = ViewIds.tv_birthday_title;
      TextView birthdayTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (birthdayTitleText == null) {
        break missingId;
      }

      // wadGroup and the three numbered image views are looked up one after another. Each is
      // required, so a layout with only two of the images fails on wadImageView3.
      id = ViewIds.wadGroup;
      Group wadGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (wadGroup == null) {
        break missingId;
      }

      id = ViewIds.wadImageView1;
      ImageView wadImageView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (wadImageView1 == null) {
        break missingId;
      }

      id = ViewIds.wadImageView2;
      ImageView wadImageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (wadImageView2 == null) {
        break missingId;
      }

      id = ViewIds.wadImageView3;
      ImageView wadImageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (wadImageView3 == null) {
        break missingId;
      }

      // Reached only after all 33 lookups succeed. This cast of rootView repeats the one that
      // produced scrollView, so it cannot fail at this point.
      return new HomeCardsBinding((NestedScrollView) rootView, adImage, badgeLoadingLayout,
          badgeNestedScrollHost, badgeRecyclerView, balanceCard, balanceViewPager, birthdayCard,
          financialHealthText, homeCardsList, imageView, linearLayout, maturedPlanGroup,
          maturedPlanHeader, maturedPlanNestedScrollHost, maturedPlanRecyclerView,
          nestedScrollHost, scrollView, pageIndicatorView, planHoldLabel, portfolioChart,
          portfolioGroup, portfolioHeader, portfolioSubHead, portfolioText, preBloomCard,
          preBloomText, promoCard, subText, topUpButton, birthdayTitleText, wadGroup,
          wadImageView1, wadImageView2, wadImageView3);
    }
    // Reached only through a break. id holds the first missing ID, and getResourceName expands it
    // into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name, such as the name for badge_recycler_view when that
    // view is absent. Because the exception is unchecked, bind declares no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
