/*
 * Binds a view tree rooted at a SwipeRefreshLayout to typed fields, including a BalanceItemBinding
 * for an included balance layout. bind resolves each child by id in a fixed order and stops at the
 * first lookup that returns null. It then throws a NullPointerException naming that id; if all
 * lookups succeed, the private constructor just stores the references. The nested binding is built
 * first, before any other child is checked. The root is cast rather than looked up, so it appears
 * both as the private rootView and as the public refreshLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import views.ViewFinder;

public final class RecommendedTargetBinding {
  /**
   * The root as passed to bind and cast in its return statement; it is the same reference as
   * refreshLayout.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Nested binding made from the balanceLayout view; the included View itself is not kept as a
   * field.
   */
  @NonNull
  public final BalanceItemBinding balanceLayout;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final Group earningGroup;

  @NonNull
  public final ImageView icTriggers;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final TextView interest;

  /**
   * A plain View; bind only verifies that something with interest_selector exists.
   */
  @NonNull
  public final View interestSelector;

  @NonNull
  public final RecyclerView planSettingsItemRv;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final ImageView queImg;

  @NonNull
  public final MaterialButton recommendedBtn;

  @NonNull
  public final MaterialCardView recommendedCard;

  @NonNull
  public final TextView recommendedHeader;

  @NonNull
  public final ImageView recommendedImg;

  @NonNull
  public final TextView recommendedSubText;

  /**
   * Not a child: bind assigns the cast root here, so refreshLayout and rootView refer to one
   * object.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialButton reviewButton;

  @NonNull
  public final MaterialTextView subText;

  @NonNull
  public final TextView target;

  @NonNull
  public final TextView targetInfoText;

  @NonNull
  public final TextView targetText;

  @NonNull
  public final AppCompatButton topUpButton;

  @NonNull
  public final MaterialTextView tvSavedWithTriggers;

  /**
   * Parameters are positional, and several share the TextView, ImageView or MaterialButton type,
   * so a swap would still compile. Keep the order in step with the constructor call in bind.
   */
  private RecommendedTargetBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull BalanceItemBinding balanceLayout, @NonNull MaterialCardView cardView,
      @NonNull Group earningGroup, @NonNull ImageView icTriggers, @NonNull ImageView imageView16,
      @NonNull TextView interest, @NonNull View interestSelector,
      @NonNull RecyclerView planSettingsItemRv, @NonNull CircularProgressIndicator progress,
      @NonNull ImageView queImg, @NonNull MaterialButton recommendedBtn,
      @NonNull MaterialCardView recommendedCard, @NonNull TextView recommendedHeader,
      @NonNull ImageView recommendedImg, @NonNull TextView recommendedSubText,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull MaterialButton reviewButton,
      @NonNull MaterialTextView subText, @NonNull TextView target,
      @NonNull TextView targetInfoText, @NonNull TextView targetText,
      @NonNull AppCompatButton topUpButton, @NonNull MaterialTextView tvSavedWithTriggers) {
    this.rootView = rootView;
    this.balanceLayout = balanceLayout;
    this.cardView = cardView;
    this.earningGroup = earningGroup;
    this.icTriggers = icTriggers;
    this.imageView16 = imageView16;
    this.interest = interest;
    this.interestSelector = interestSelector;
    this.planSettingsItemRv = planSettingsItemRv;
    this.progress = progress;
    this.queImg = queImg;
    this.recommendedBtn = recommendedBtn;
    this.recommendedCard = recommendedCard;
    this.recommendedHeader = recommendedHeader;
    this.recommendedImg = recommendedImg;
    this.recommendedSubText = recommendedSubText;
    this.refreshLayout = refreshLayout;
    this.reviewButton = reviewButton;
    this.subText = subText;
    this.target = target;
    this.targetInfoText = targetInfoText;
    this.targetText = targetText;
    this.topUpButton = topUpButton;
    this.tvSavedWithTriggers = tvSavedWithTriggers;
  }

  /**
   * Wraps an inflated root. It needs every listed id to be present and the root to be a
   * SwipeRefreshLayout, and throws otherwise.
   */
  @NonNull
  public static RecommendedTargetBinding bind(@NonNull View rootView) {
    // Id of the view being looked up; reported if that view is missing.
    int id;
    // A null lookup breaks out here with id set to the id that failed, skipping every later lookup
    // and reaching the throw after the block.
    missingId: {
      id = R.id.balanceLayout;
      // Fetched as a plain View only to serve as the root for the nested binding below.
      View balanceLayout = ViewFinder.findChildViewById(rootView, id);
      if (balanceLayout == null) {
        break missingId;
      }
      // This runs before any other child is checked, so if the nested bind throws, that exception
      // surfaces ahead of a missing cardView or any later id.
      BalanceItemBinding binding_balanceLayout = BalanceItemBinding.bind(balanceLayout);

      id = R.id.cardView;
      MaterialCardView cardView = ViewFinder.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.earningGroup;
      Group earningGroup = ViewFinder.findChildViewById(rootView, id);
      if (earningGroup == null) {
        break missingId;
      }

      id = R.id.ic_triggers;
      ImageView icTriggers = ViewFinder.findChildViewById(rootView, id);
      if (icTriggers == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = ViewFinder.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.interest;
      TextView interest = ViewFinder.findChildViewById(rootView, id);
      if (interest == null) {
        break missingId;
      }

      id = R.id.interest_selector;
      View interestSelector = ViewFinder.findChildViewById(rootView, id);
      if (interestSelector == null) {
        break missingId;
      }

      id = R.id.plan_settings_item_rv;
      RecyclerView planSettingsItemRv = ViewFinder.findChildViewById(rootView, id);
      if (planSettingsItemRv == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewFinder.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.queImg;
      ImageView queImg = ViewFinder.findChildViewById(rootView, id);
      if (queImg == null) {
        break missingId;
      }

      id = R.id.recommended_btn;
      MaterialButton recommendedBtn = ViewFinder.findChildViewById(rootView, id);
      if (recommendedBtn == null) {
        break missingId;
      }

      id = R.id.recommended_card;
      MaterialCardView recommendedCard = ViewFinder.findChildViewById(rootView, id);
      if (recommendedCard == null) {
        break missingId;
      }

      id = R.id.recommended_header;
      TextView recommendedHeader = ViewFinder.findChildViewById(rootView, id);
      if (recommendedHeader == null) {
        break missingId;
      }

      id = R.id.recommended_img;
      ImageView recommendedImg = ViewFinder.findChildViewById(rootView, id);
      if (recommendedImg == null) {
        break missingId;
      }

      id = R.id.recommended_sub_text;
      TextView recommendedSubText = ViewFinder.findChildViewById(rootView, id);
      if (recommendedSubText == null) {
        break missingId;
      }

      // Cast, not looked up. A root of another type throws ClassCastException here, but only if
      // every lookup before it succeeded.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.reviewButton;
      MaterialButton reviewButton = ViewFinder.findChildViewById(rootView, id);
      if (reviewButton == null) {
        break missingId;
      }

      id = R.id.subText;
      MaterialTextView subText = ViewFinder.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.target;
      TextView target = ViewFinder.findChildViewById(rootView, id);
      if (target == null) {
        break missingId;
      }

      id = R.id.targetInfoText;
      TextView targetInfoText = ViewFinder.findChildViewById(rootView, id);
      if (targetInfoText == null) {
        break missingId;
      }

      id = R.id.targetText;
      TextView targetText = ViewFinder.findChildViewById(rootView, id);
      if (targetText == null) {
        break missingId;
      }

      id = R.id.topUpButton;
      AppCompatButton topUpButton = ViewFinder.findChildViewById(rootView, id);
      if (topUpButton == null) {
        break missingId;
      }

      id = R.id.tv_saved_with_triggers;
      MaterialTextView tvSavedWithTriggers = ViewFinder.findChildViewById(rootView, id);
      if (tvSavedWithTriggers == null) {
        break missingId;
      }

      // The root is cast again for the private field, while refreshLayout, passed later in the
      // list, holds the same reference.
      return new RecommendedTargetBinding((SwipeRefreshLayout) rootView, binding_balanceLayout,
          cardView, earningGroup, icTriggers, imageView16, interest, interestSelector,
          planSettingsItemRv, progress, queImg, recommendedBtn, recommendedCard, recommendedHeader,
          recommendedImg, recommendedSubText, refreshLayout, reviewButton, subText, target,
          targetInfoText, targetText, topUpButton, tvSavedWithTriggers);
    }
    // id is the first id that failed. getResourceName converts it to package:type/entry form, for
    // example ending in id/progress when progress is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
