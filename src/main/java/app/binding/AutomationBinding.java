/*
 * Wraps the automation screen's view tree, whose root is a SwipeRefreshLayout, in typed references
 * to its headers, earnings card, icons, scroll view and the rv_pod_automation RecyclerView. Only
 * bind is provided, so the caller inflates the layout elsewhere and passes the root in. bind
 * resolves each child by id in a fixed order. It either returns a complete binding or throws on
 * the first missing view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beldavik.android.R;
import com.google.android.material.card.MaterialCardView;

import views.ViewFinder;

public final class AutomationBinding {
  /**
   * Holds the same object as swipeRefresh, because bind passes the cast root as both constructor
   * arguments; this class defines no getRoot, so callers reach the root through swipeRefresh.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView automationEditGuide;

  @NonNull
  public final TextView automationHeader;

  @NonNull
  public final ConstraintLayout automationLayout;

  @NonNull
  public final TextView automationSubText;

  @NonNull
  public final MaterialCardView earningCard;

  @NonNull
  public final AppCompatImageView icLove;

  /**
   * Resolved with an id from io.intercom.android.R rather than the app's R class.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView mainHeader;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Not looked up as a child: it is the root view cast to SwipeRefreshLayout, so a root of another
   * type throws ClassCastException before the lookups after it run.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView rvPodAutomation;

  @NonNull
  public final TextView totalEarning;

  /**
   * Private; bind is its only caller and supplies views it has already checked for null.
   */
  private AutomationBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView automationEditGuide, @NonNull TextView automationHeader,
      @NonNull ConstraintLayout automationLayout, @NonNull TextView automationSubText,
      @NonNull MaterialCardView earningCard, @NonNull AppCompatImageView icLove,
      @NonNull ImageView icon, @NonNull TextView mainHeader,
      @NonNull NestedScrollView nestedScrollView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull RecyclerView rvPodAutomation, @NonNull TextView totalEarning) {
    this.rootView = rootView;
    this.automationEditGuide = automationEditGuide;
    this.automationHeader = automationHeader;
    this.automationLayout = automationLayout;
    this.automationSubText = automationSubText;
    this.earningCard = earningCard;
    this.icLove = icLove;
    this.icon = icon;
    this.mainHeader = mainHeader;
    this.nestedScrollView = nestedScrollView;
    this.swipeRefresh = swipeRefresh;
    this.rvPodAutomation = rvPodAutomation;
    this.totalEarning = totalEarning;
  }

  @NonNull
  public static AutomationBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the failure path below can name the view that was not
    // found.
    int id;
    // A break skips the return; if nested_scroll_view is absent, for example, id is
    // R.id.nested_scroll_view, and neither the root cast nor the remaining lookups run.
    missingId: {
      id = R.id.automation_edit_guide;
      TextView automationEditGuide = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (automationEditGuide == null) {
        break missingId;
      }

      id = R.id.automation_header;
      TextView automationHeader = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (automationHeader == null) {
        break missingId;
      }

      id = R.id.automation_layout;
      ConstraintLayout automationLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (automationLayout == null) {
        break missingId;
      }

      id = R.id.automation_sub_text;
      TextView automationSubText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (automationSubText == null) {
        break missingId;
      }

      id = R.id.earning_card;
      MaterialCardView earningCard = (MaterialCardView) ViewFinder.findChildViewById(rootView, id);
      if (earningCard == null) {
        break missingId;
      }

      id = R.id.ic_love;
      AppCompatImageView icLove = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (icLove == null) {
        break missingId;
      }

      id = io.intercom.android.R.id.icon;
      ImageView icon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.main_header;
      TextView mainHeader = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (mainHeader == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewFinder.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The root view itself is the swipe-refresh layout
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      // Searched after the root cast; the lookup order decides which id is reported when several
      // views are absent.
      id = R.id.rv_pod_automation;
      RecyclerView rvPodAutomation = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (rvPodAutomation == null) {
        break missingId;
      }

      // The layout id tv_total_earning feeds the field totalEarning, so renaming either side means
      // changing this line.
      id = R.id.tv_total_earning;
      TextView totalEarning = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (totalEarning == null) {
        break missingId;
      }

      // swipeRefresh is passed twice, once as the private root and once as the public field.
      return new AutomationBinding(swipeRefresh, automationEditGuide,
          automationHeader, automationLayout, automationSubText, earningCard, icLove, icon,
          mainHeader, nestedScrollView, swipeRefresh, rvPodAutomation, totalEarning);
    }
    // Converts the failing id to its resource name for the message; an id unknown to these
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
