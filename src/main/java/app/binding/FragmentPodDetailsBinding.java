/*
 * Binds an already inflated pod-details layout whose root is a SwipeRefreshLayout. bind looks up
 * thirty-seven required child views one by one and leaves at the first absent id, throwing a
 * NullPointerException that names it. When all are present, it casts the root and passes
 * everything to the private constructor, which also fills podName with its own findViewById call.
 * The resulting holder's fields cannot be reassigned, and it holds the root both privately as
 * rootView and publicly as refreshLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beldavik.android.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds references to the root view and to the views of the layout that have an id.
 */
public final class FragmentPodDetailsBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView amount1;

  @NonNull
  public final TextView amount2;

  /**
   * CircleImageView comes from an external image library; the lookup's cast needs the layout to
   * use that class, or a subclass, for avatar_1 and avatar_2.
   */
  @NonNull
  public final CircleImageView avatar1;

  @NonNull
  public final CircleImageView avatar2;

  @NonNull
  public final TextView balanceKobo;

  @NonNull
  public final TextView balanceNaira;

  @NonNull
  public final AppCompatImageView bullet1;

  @NonNull
  public final AppCompatImageView bullet2;

  @NonNull
  public final TextView contributionDetails;

  /**
   * A Material LinearProgressIndicator; the cast in bind fails if the layout puts a different
   * progress view class on this id.
   */
  @NonNull
  public final LinearProgressIndicator contributionsBar;

  @NonNull
  public final TextView createdOn;

  @NonNull
  public final TextView createdOnText;

  @NonNull
  public final TextView currencySignId2;

  /**
   * Held as a plain View, as is div2, so bind does no cast on it and any view type with this id is
   * accepted.
   */
  @NonNull
  public final View div1;

  @NonNull
  public final View div2;

  @NonNull
  public final TextView duoDetails;

  @NonNull
  public final AppCompatImageView icPadlock;

  @NonNull
  public final TextView interestRate;

  @NonNull
  public final TextView interestRateText;

  @NonNull
  public final ImageView love;

  @NonNull
  public final TextView maturityDate;

  /**
   * A ConstraintLayout Group; setting its visibility applies to every view it references.
   */
  @NonNull
  public final Group maturityDateGroup;

  @NonNull
  public final TextView maturityDateText;

  @NonNull
  public final TextView name1;

  @NonNull
  public final TextView name2;

  @NonNull
  public final TextView percentage1;

  @NonNull
  public final TextView percentage2;

  /**
   * Declared as MaterialTextView, a TextView subclass, so the lookup's cast needs that class or a
   * subclass in the layout.
   */
  @NonNull
  public final MaterialTextView personalContribution;

  @NonNull
  public final RecyclerView planSettingsItemRv;

  @NonNull
  public final AppCompatImageView podImage;

  @NonNull
  public final CircularProgressIndicator progress1;

  @NonNull
  public final CircularProgressIndicator progress2;

  /**
   * Same object as rootView; bind obtains it by casting the root, not by a lookup.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView target;

  @NonNull
  public final TextView targetText;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final AppCompatButton topUpButton;

  /**
   * Not a constructor parameter: the constructor fills it itself, and bind's missing-view check
   * does not cover it.
   */
  @NonNull
  public final TextView podName;

  /**
   * Most parameters share the TextView type, so swapping two positional arguments still compiles
   * but binds the wrong views; the call at the end of bind must list them in exactly this order.
   */
  private FragmentPodDetailsBinding(@NonNull SwipeRefreshLayout rootView, @NonNull TextView amount1,
      @NonNull TextView amount2, @NonNull CircleImageView avatar1, @NonNull CircleImageView avatar2,
      @NonNull TextView balanceKobo, @NonNull TextView balanceNaira,
      @NonNull AppCompatImageView bullet1, @NonNull AppCompatImageView bullet2,
      @NonNull TextView contributionDetails, @NonNull LinearProgressIndicator contributionsBar,
      @NonNull TextView createdOn, @NonNull TextView createdOnText,
      @NonNull TextView currencySignId2, @NonNull View div1, @NonNull View div2,
      @NonNull TextView duoDetails, @NonNull AppCompatImageView icPadlock,
      @NonNull TextView interestRate, @NonNull TextView interestRateText, @NonNull ImageView love,
      @NonNull TextView maturityDate, @NonNull Group maturityDateGroup,
      @NonNull TextView maturityDateText, @NonNull TextView name1, @NonNull TextView name2,
      @NonNull TextView percentage1, @NonNull TextView percentage2,
      @NonNull MaterialTextView personalContribution, @NonNull RecyclerView planSettingsItemRv,
      @NonNull AppCompatImageView podImage, @NonNull CircularProgressIndicator progress1,
      @NonNull CircularProgressIndicator progress2, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull NestedScrollView scrollView, @NonNull TextView target,
      @NonNull TextView targetText, @NonNull TextView textView37,
      @NonNull AppCompatButton topUpButton) {
    // Fields are set from the arguments with no checks; the constructor is private, so only bind
    // creates instances, and its lookups are where missing views are detected.
    this.rootView = rootView;
    // View.findViewById checks the root and its descendants and returns null when no view has the
    // id, with no exception on that path; its generic result is inferred as TextView, so a view of
    // another type with this id throws ClassCastException here.
    this.podName = rootView.findViewById(R.id.pod_name);
    this.amount1 = amount1;
    this.amount2 = amount2;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.balanceKobo = balanceKobo;
    this.balanceNaira = balanceNaira;
    this.bullet1 = bullet1;
    this.bullet2 = bullet2;
    this.contributionDetails = contributionDetails;
    this.contributionsBar = contributionsBar;
    this.createdOn = createdOn;
    this.createdOnText = createdOnText;
    this.currencySignId2 = currencySignId2;
    this.div1 = div1;
    this.div2 = div2;
    this.duoDetails = duoDetails;
    this.icPadlock = icPadlock;
    this.interestRate = interestRate;
    this.interestRateText = interestRateText;
    this.love = love;
    this.maturityDate = maturityDate;
    this.maturityDateGroup = maturityDateGroup;
    this.maturityDateText = maturityDateText;
    this.name1 = name1;
    this.name2 = name2;
    this.percentage1 = percentage1;
    this.percentage2 = percentage2;
    this.personalContribution = personalContribution;
    this.planSettingsItemRv = planSettingsItemRv;
    this.podImage = podImage;
    this.progress1 = progress1;
    this.progress2 = progress2;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.target = target;
    this.targetText = targetText;
    this.textView37 = textView37;
    this.topUpButton = topUpButton;
  }

  /**
   * Takes a view that is already inflated; the caller does the inflating and any attaching, and
   * rootView must be the layout's SwipeRefreshLayout root.
   */
  @NonNull
  public static FragmentPodDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Labeled block: a break skips the return and falls through to the throw, with id set to the
    // lookup that failed. Lookups run top to bottom, so when several views are missing, only the
    // first in this order is reported.
    missingId: {
      id = R.id.amount_1;
      // The casts assume each id sits on a view of the stated class; a mismatch throws
      // ClassCastException instead of the missing-view NullPointerException.
      TextView amount1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (amount1 == null) {
        break missingId;
      }

      id = R.id.amount_2;
      TextView amount2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (amount2 == null) {
        break missingId;
      }

      id = R.id.avatar_1;
      CircleImageView avatar1 = (CircleImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar_2;
      CircleImageView avatar2 = (CircleImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      // balance_kobo and balance_naira are the same ids BalanceSectionBinding binds; the lookup
      // here searches only under this root.
      id = R.id.balance_kobo;
      TextView balanceKobo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (balanceKobo == null) {
        break missingId;
      }

      id = R.id.balance_naira;
      TextView balanceNaira = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (balanceNaira == null) {
        break missingId;
      }

      id = R.id.bullet1;
      AppCompatImageView bullet1 = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bullet1 == null) {
        break missingId;
      }

      id = R.id.bullet2;
      AppCompatImageView bullet2 = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bullet2 == null) {
        break missingId;
      }

      id = R.id.contributionDetails;
      TextView contributionDetails = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contributionDetails == null) {
        break missingId;
      }

      id = R.id.contributionsBar;
      LinearProgressIndicator contributionsBar = (LinearProgressIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contributionsBar == null) {
        break missingId;
      }

      id = R.id.createdOn;
      TextView createdOn = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (createdOn == null) {
        break missingId;
      }

      id = R.id.createdOnText;
      TextView createdOnText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (createdOnText == null) {
        break missingId;
      }

      id = R.id.currency_sign_id2;
      TextView currencySignId2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (currencySignId2 == null) {
        break missingId;
      }

      id = R.id.div1;
      // findChildViewById already returns View, so div1 and div2 need no cast and cannot fail with
      // ClassCastException.
      View div1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (div1 == null) {
        break missingId;
      }

      id = R.id.div2;
      View div2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (div2 == null) {
        break missingId;
      }

      id = R.id.duoDetails;
      TextView duoDetails = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (duoDetails == null) {
        break missingId;
      }

      id = R.id.ic_padlock;
      AppCompatImageView icPadlock = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icPadlock == null) {
        break missingId;
      }

      id = R.id.interestRate;
      TextView interestRate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (interestRate == null) {
        break missingId;
      }

      id = R.id.interestRateText;
      TextView interestRateText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (interestRateText == null) {
        break missingId;
      }

      id = R.id.love;
      ImageView love = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (love == null) {
        break missingId;
      }

      id = R.id.maturityDate;
      TextView maturityDate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (maturityDate == null) {
        break missingId;
      }

      id = R.id.maturityDateGroup;
      Group maturityDateGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (maturityDateGroup == null) {
        break missingId;
      }

      id = R.id.maturityDateText;
      TextView maturityDateText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (maturityDateText == null) {
        break missingId;
      }

      id = R.id.name1;
      TextView name1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.name2;
      TextView name2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (name2 == null) {
        break missingId;
      }

      id = R.id.percentage_1;
      TextView percentage1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (percentage1 == null) {
        break missingId;
      }

      id = R.id.percentage_2;
      TextView percentage2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (percentage2 == null) {
        break missingId;
      }

      id = R.id.personal_contribution;
      MaterialTextView personalContribution = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (personalContribution == null) {
        break missingId;
      }

      id = R.id.plan_settings_item_rv;
      RecyclerView planSettingsItemRv = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (planSettingsItemRv == null) {
        break missingId;
      }

      id = R.id.pod_image;
      AppCompatImageView podImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (podImage == null) {
        break missingId;
      }

      id = R.id.progress_1;
      CircularProgressIndicator progress1 = (CircularProgressIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progress1 == null) {
        break missingId;
      }

      id = R.id.progress_2;
      CircularProgressIndicator progress2 = (CircularProgressIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progress2 == null) {
        break missingId;
      }

      // The root is cast between the progress2 and scrollView lookups; a root that is not a
      // SwipeRefreshLayout throws ClassCastException at this point, after thirty-two lookups have
      // passed but before the remaining five run.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      // This id is read from a separately qualified R class, unlike the other ids, which come from
      // the imported R; the lookup succeeds only if a view under the root carries that id.
      id = io.intercom.android.R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.target;
      TextView target = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (target == null) {
        break missingId;
      }

      id = R.id.targetText;
      TextView targetText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (targetText == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView37 == null) {
        break missingId;
      }

      // Last lookup; once it passes, every checked view is present and the constructor runs.
      id = R.id.topUpButton;
      AppCompatButton topUpButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topUpButton == null) {
        break missingId;
      }

      return new FragmentPodDetailsBinding((SwipeRefreshLayout) rootView, amount1, amount2, avatar1,
          avatar2, balanceKobo, balanceNaira, bullet1, bullet2, contributionDetails,
          contributionsBar, createdOn, createdOnText, currencySignId2, div1, div2, duoDetails,
          icPadlock, interestRate, interestRateText, love, maturityDate, maturityDateGroup,
          maturityDateText, name1, name2, percentage1, percentage2, personalContribution,
          planSettingsItemRv, podImage, progress1, progress2, refreshLayout, scrollView, target,
          targetText, textView37, topUpButton);
    }
    // Example: with amount_1 and amount_2 present but avatar_1 absent, the third break leaves id
    // as R.id.avatar_1, and the message ends with its full resource name, of the form
    // package:id/avatar_1.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning null, so bind never returns when one of the
    // checked lookups has failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
