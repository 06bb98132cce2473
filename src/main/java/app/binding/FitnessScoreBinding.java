/*
 * Gives typed access to the views of an already-inflated layout whose root is a NestedScrollView.
 * The private constructor is reached only through bind, so callers inflate the layout themselves
 * and pass its root in. bind looks up each child by id in a fixed order. It returns a binding only
 * when all of them are present and otherwise throws with the name of the first absent id. The root
 * is kept privately and is also exposed as scrollView.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.beldavik.android.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import views.ViewFinder;

/**
 * View binding for a layout whose root is a {@link NestedScrollView}.
 */
public final class FitnessScoreBinding {
  /**
   * This is the same object as scrollView; there is no getter, so scrollView is the public way to
   * reach the root.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView badgeHeader;

  @NonNull
  public final RecyclerView badgeRecyclerView;

  @NonNull
  public final Group badgeViews;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final MaterialButton evaluateRiskButton;

  @NonNull
  public final TextView fitnessScoreHeader;

  @NonNull
  public final TextView fitnessScoreSubText;

  @NonNull
  public final TextView fitnessScoreTextView;

  @NonNull
  public final TextView fitnessScoreTitle;

  @NonNull
  public final TextView halalDesc;

  @NonNull
  public final TextView halalHeader;

  @NonNull
  public final ProgressBar halalProgressBar;

  @NonNull
  public final SwitchCompat halalSwitch;

  @NonNull
  public final TextView halalTxt;

  /**
   * This comes from the hdodenhof CircleImageView library and is resolved by id in bind like the
   * other fields, so it is never null once a binding exists.
   */
  @NonNull
  public final CircleImageView iconBg;

  @NonNull
  public final ShimmerFrameLayout loadingLayout;

  /**
   * This is not looked up by id: bind assigns the root cast to NestedScrollView, so it can never
   * trigger the missing-view exception.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The field is spelled noDataTextview, unlike the constructor parameter noDataTextView; callers
   * must use the field spelling.
   */
  @NonNull
  public final TextView noDataTextview;

  @NonNull
  public final TextView riskBody;

  @NonNull
  public final TextView riskHeader;

  @NonNull
  public final ImageView riskIcon;

  @NonNull
  public final TextView riskTitle;

  @NonNull
  public final TextView totalScoreTextView;

  @NonNull
  public final TextView viewAll;

  /**
   * The constructor only assigns fields. The argument order must match the call at the end of
   * bind, and because many parameters share the TextView type, a swapped pair would still compile.
   */
  private FitnessScoreBinding(@NonNull NestedScrollView rootView, @NonNull TextView badgeHeader,
      @NonNull RecyclerView badgeRecyclerView, @NonNull Group badgeViews,
      @NonNull MaterialCardView cardView, @NonNull MaterialButton evaluateRiskButton,
      @NonNull TextView fitnessScoreHeader, @NonNull TextView fitnessScoreSubText,
      @NonNull TextView fitnessScoreTextView, @NonNull TextView fitnessScoreTitle,
      @NonNull TextView halalDesc, @NonNull TextView halalHeader,
      @NonNull ProgressBar halalProgressBar, @NonNull SwitchCompat halalSwitch,
      @NonNull TextView halalTxt, @NonNull CircleImageView iconBg,
      @NonNull ShimmerFrameLayout loadingLayout, @NonNull NestedScrollView scrollView,
      @NonNull TextView noDataTextView, @NonNull TextView riskBody, @NonNull TextView riskHeader,
      @NonNull ImageView riskIcon, @NonNull TextView riskTitle,
      @NonNull TextView totalScoreTextView, @NonNull TextView viewAll) {
    this.rootView = rootView;
    this.badgeHeader = badgeHeader;
    this.badgeRecyclerView = badgeRecyclerView;
    this.badgeViews = badgeViews;
    this.cardView = cardView;
    this.evaluateRiskButton = evaluateRiskButton;
    this.fitnessScoreHeader = fitnessScoreHeader;
    this.fitnessScoreSubText = fitnessScoreSubText;
    this.fitnessScoreTextView = fitnessScoreTextView;
    this.fitnessScoreTitle = fitnessScoreTitle;
    this.halalDesc = halalDesc;
    this.halalHeader = halalHeader;
    this.halalProgressBar = halalProgressBar;
    this.halalSwitch = halalSwitch;
    this.halalTxt = halalTxt;
    this.iconBg = iconBg;
    this.loadingLayout = loadingLayout;
    this.scrollView = scrollView;
    this.noDataTextview = noDataTextView;
    this.riskBody = riskBody;
    this.riskHeader = riskHeader;
    this.riskIcon = riskIcon;
    this.riskTitle = riskTitle;
    this.totalScoreTextView = totalScoreTextView;
    this.viewAll = viewAll;
  }

  /**
   * Each cast assumes the layout declares that view class or a subclass. A view of a different
   * class throws ClassCastException before the null check is reached, instead of the missing-view
   * NullPointerException.
   */
  @NonNull
  public static FitnessScoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Suppose badgeHeader and badge_recycler_view resolve but badge_views does not. The break then
    // leaves id as R.id.badge_views, skips the remaining twenty lookups and goes straight to the
    // throw after this block.
    missingId: {
      id = R.id.badgeHeader;
      TextView badgeHeader = (TextView) ViewFinder.find(rootView, R.id.badgeHeader);
      if (badgeHeader == null) {
        break missingId;
      }

      id = R.id.badge_recycler_view;
      RecyclerView badgeRecyclerView = (RecyclerView) ViewFinder.find(rootView, R.id.badge_recycler_view);
      if (badgeRecyclerView == null) {
        break missingId;
      }

      id = R.id.badge_views;
      Group badgeViews = (Group) ViewFinder.find(rootView, R.id.badge_views);
      if (badgeViews == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = (MaterialCardView) ViewFinder.find(rootView, R.id.cardView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.evaluateRiskButton;
      MaterialButton evaluateRiskButton = (MaterialButton) ViewFinder.find(rootView, R.id.evaluateRiskButton);
      if (evaluateRiskButton == null) {
        break missingId;
      }

      id = R.id.fitnessScoreHeader;
      TextView fitnessScoreHeader = (TextView) ViewFinder.find(rootView, R.id.fitnessScoreHeader);
      if (fitnessScoreHeader == null) {
        break missingId;
      }

      id = R.id.fitnessScoreSubText;
      TextView fitnessScoreSubText = (TextView) ViewFinder.find(rootView, R.id.fitnessScoreSubText);
      if (fitnessScoreSubText == null) {
        break missingId;
      }

      id = R.id.fitnessScoreTextView;
      TextView fitnessScoreTextView = (TextView) ViewFinder.find(rootView, R.id.fitnessScoreTextView);
      if (fitnessScoreTextView == null) {
        break missingId;
      }

      id = R.id.fitness_score_title;
      TextView fitnessScoreTitle = (TextView) ViewFinder.find(rootView, R.id.fitness_score_title);
      if (fitnessScoreTitle == null) {
        break missingId;
      }

      id = R.id.halalDesc;
      TextView halalDesc = (TextView) ViewFinder.find(rootView, R.id.halalDesc);
      if (halalDesc == null) {
        break missingId;
      }

      id = R.id.halalHeader;
      TextView halalHeader = (TextView) ViewFinder.find(rootView, R.id.halalHeader);
      if (halalHeader == null) {
        break missingId;
      }

      id = R.id.halal_progress_bar;
      ProgressBar halalProgressBar = (ProgressBar) ViewFinder.find(rootView, R.id.halal_progress_bar);
      if (halalProgressBar == null) {
        break missingId;
      }

      id = R.id.halal_switch;
      SwitchCompat halalSwitch = (SwitchCompat) ViewFinder.find(rootView, R.id.halal_switch);
      if (halalSwitch == null) {
        break missingId;
      }

      id = R.id.halal_txt;
      TextView halalTxt = (TextView) ViewFinder.find(rootView, R.id.halal_txt);
      if (halalTxt == null) {
        break missingId;
      }

      id = R.id.iconBg;
      CircleImageView iconBg = (CircleImageView) ViewFinder.find(rootView, R.id.iconBg);
      if (iconBg == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      ShimmerFrameLayout loadingLayout = (ShimmerFrameLayout) ViewFinder.find(rootView, R.id.loading_layout);
      if (loadingLayout == null) {
        break missingId;
      }

      // The root is reused here instead of being searched for, and no id is recorded, so id still
      // holds R.id.loading_layout at this point. That does no harm, because id is reassigned
      // before the next possible break.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.no_data_textview;
      TextView noDataTextView = (TextView) ViewFinder.find(rootView, R.id.no_data_textview);
      if (noDataTextView == null) {
        break missingId;
      }

      id = R.id.riskBody;
      TextView riskBody = (TextView) ViewFinder.find(rootView, R.id.riskBody);
      if (riskBody == null) {
        break missingId;
      }

      id = R.id.riskHeader;
      TextView riskHeader = (TextView) ViewFinder.find(rootView, R.id.riskHeader);
      if (riskHeader == null) {
        break missingId;
      }

      id = R.id.riskIcon;
      ImageView riskIcon = (ImageView) ViewFinder.find(rootView, R.id.riskIcon);
      if (riskIcon == null) {
        break missingId;
      }

      id = R.id.riskTitle;
      TextView riskTitle = (TextView) ViewFinder.find(rootView, R.id.riskTitle);
      if (riskTitle == null) {
        break missingId;
      }

      id = R.id.totalScoreTextView;
      TextView totalScoreTextView = (TextView) ViewFinder.find(rootView, R.id.totalScoreTextView);
      if (totalScoreTextView == null) {
        break missingId;
      }

      id = R.id.view_all;
      TextView viewAll = (TextView) ViewFinder.find(rootView, R.id.view_all);
      if (viewAll == null) {
        break missingId;
      }

      // The same NestedScrollView instance goes in twice, once as the private root and once as
      // scrollView. The root cast happens only after every child is found.
      return new FitnessScoreBinding((NestedScrollView) rootView, badgeHeader, badgeRecyclerView,
          badgeViews, cardView, evaluateRiskButton, fitnessScoreHeader, fitnessScoreSubText,
          fitnessScoreTextView, fitnessScoreTitle, halalDesc, halalHeader, halalProgressBar,
          halalSwitch, halalTxt, iconBg, loadingLayout, scrollView, noDataTextView, riskBody,
          riskHeader, riskIcon, riskTitle, totalScoreTextView, viewAll);
    }
    // This is reached only through a break, so id always names the lookup that returned null.
    // getResourceName maps it to its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so callers
    // catching by type should expect that class here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
