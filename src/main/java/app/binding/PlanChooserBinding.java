/*
 * Binds nineteen child views of a plan-choice screen under a NestedScrollView root. By field
 * prefix there are a weekly set and a monthly set, each with a CardView, a choose button, and
 * amount, frequency, save and two target texts. Shared views are the title, sub-text, info icon
 * and text, and an explainer button. bind is the only factory: it checks ids in a fixed order,
 * stops at the first view not found, and throws a NullPointerException naming that id. It casts
 * the root only when constructing the object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;

import views.ViewFinder;

public final class PlanChooserBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Field names differ from their ids: this button is bound from choose_monthly_plan, and the
   * weekly one from choose_weekly_plan.
   */
  @NonNull
  public final AppCompatButton monthlyPlanButton;

  @NonNull
  public final AppCompatButton weeklyPlanButton;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView monthlyAmountNaira;

  @NonNull
  public final CardView monthlyCard;

  @NonNull
  public final TextView monthlyFreq;

  @NonNull
  public final TextView monthlySave;

  /**
   * monthlyTarg comes from monthly_targ_text and monthlyTarget from monthly_target. They are two
   * distinct views, and the weekly pair follows the same split.
   */
  @NonNull
  public final TextView monthlyTarg;

  @NonNull
  public final TextView monthlyTarget;

  @NonNull
  public final MaterialButton recommenderExplainer;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView weeklyAmountNaira;

  @NonNull
  public final CardView weeklyCard;

  @NonNull
  public final TextView weeklyFreq;

  @NonNull
  public final TextView weeklySave;

  @NonNull
  public final TextView weeklyTarg;

  @NonNull
  public final TextView weeklyTarget;

  /**
   * Most parameters share the TextView type, so swapping two arguments in bind would still compile
   * and silently put views in the wrong fields.
   */
  private PlanChooserBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton monthlyPlanButton, @NonNull AppCompatButton weeklyPlanButton,
      @NonNull ImageView infoIcon, @NonNull TextView infoText,
      @NonNull TextView monthlyAmountNaira, @NonNull CardView monthlyCard,
      @NonNull TextView monthlyFreq, @NonNull TextView monthlySave, @NonNull TextView monthlyTarg,
      @NonNull TextView monthlyTarget, @NonNull MaterialButton recommenderExplainer,
      @NonNull TextView subText, @NonNull TextView title, @NonNull TextView weeklyAmountNaira,
      @NonNull CardView weeklyCard, @NonNull TextView weeklyFreq, @NonNull TextView weeklySave,
      @NonNull TextView weeklyTarg, @NonNull TextView weeklyTarget) {
    this.rootView = rootView;
    this.monthlyPlanButton = monthlyPlanButton;
    this.weeklyPlanButton = weeklyPlanButton;
    this.infoIcon = infoIcon;
    this.infoText = infoText;
    this.monthlyAmountNaira = monthlyAmountNaira;
    this.monthlyCard = monthlyCard;
    this.monthlyFreq = monthlyFreq;
    this.monthlySave = monthlySave;
    this.monthlyTarg = monthlyTarg;
    this.monthlyTarget = monthlyTarget;
    this.recommenderExplainer = recommenderExplainer;
    this.subText = subText;
    this.title = title;
    this.weeklyAmountNaira = weeklyAmountNaira;
    this.weeklyCard = weeklyCard;
    this.weeklyFreq = weeklyFreq;
    this.weeklySave = weeklySave;
    this.weeklyTarg = weeklyTarg;
    this.weeklyTarget = weeklyTarget;
  }

  @NonNull
  public static PlanChooserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and only the first absent id is reported. Once it is resolved, a
      // later absent id surfaces on the next run.
      id = R.id.choose_monthly_plan;
      AppCompatButton monthlyPlanButton = (AppCompatButton) ViewFinder.find(rootView, id);
      if (monthlyPlanButton == null) {
        break missingId;
      }

      id = R.id.choose_weekly_plan;
      AppCompatButton weeklyPlanButton = (AppCompatButton) ViewFinder.find(rootView, id);
      if (weeklyPlanButton == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = (ImageView) ViewFinder.find(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = (TextView) ViewFinder.find(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.monthly_amount_naira;
      TextView monthlyAmountNaira = (TextView) ViewFinder.find(rootView, id);
      if (monthlyAmountNaira == null) {
        break missingId;
      }

      id = R.id.monthly_card;
      // Both cards are cast to CardView, so any view under these ids must be a CardView or a
      // subclass of it.
      CardView monthlyCard = (CardView) ViewFinder.find(rootView, id);
      if (monthlyCard == null) {
        break missingId;
      }

      id = R.id.monthly_freq;
      TextView monthlyFreq = (TextView) ViewFinder.find(rootView, id);
      if (monthlyFreq == null) {
        break missingId;
      }

      id = R.id.monthly_save;
      TextView monthlySave = (TextView) ViewFinder.find(rootView, id);
      if (monthlySave == null) {
        break missingId;
      }

      id = R.id.monthly_targ_text;
      TextView monthlyTarg = (TextView) ViewFinder.find(rootView, id);
      if (monthlyTarg == null) {
        break missingId;
      }

      id = R.id.monthly_target;
      TextView monthlyTarget = (TextView) ViewFinder.find(rootView, id);
      if (monthlyTarget == null) {
        break missingId;
      }

      id = R.id.recommender_explainer;
      // Unlike the other two buttons, this one is cast to MaterialButton, so an AppCompatButton
      // here would fail the cast.
      MaterialButton recommenderExplainer = (MaterialButton) ViewFinder.find(rootView, id);
      if (recommenderExplainer == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = (TextView) ViewFinder.find(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // Unlike the other ids, title's comes from the fully qualified R class rather than the
      // imported one. The lookup matches only the integer value, so the layout's view must carry
      // that same id.
      id = io.intercom.android.R.id.title;
      TextView title = (TextView) ViewFinder.find(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.weekly_amount_naira;
      TextView weeklyAmountNaira = (TextView) ViewFinder.find(rootView, id);
      if (weeklyAmountNaira == null) {
        break missingId;
      }

      id = R.id.weekly_card;
      CardView weeklyCard = (CardView) ViewFinder.find(rootView, id);
      if (weeklyCard == null) {
        break missingId;
      }

      id = R.id.weekly_freq;
      TextView weeklyFreq = (TextView) ViewFinder.find(rootView, id);
      if (weeklyFreq == null) {
        break missingId;
      }

      id = R.id.weekly_save;
      TextView weeklySave = (TextView) ViewFinder.find(rootView, id);
      if (weeklySave == null) {
        break missingId;
      }

      id = R.id.weekly_targ_text;
      TextView weeklyTarg = (TextView) ViewFinder.find(rootView, id);
      if (weeklyTarg == null) {
        break missingId;
      }

      id = R.id.weekly_target;
      TextView weeklyTarget = (TextView) ViewFinder.find(rootView, id);
      if (weeklyTarget == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameter list. The NestedScrollView cast of the
      // root happens here, after all nineteen lookups.
      return new PlanChooserBinding((NestedScrollView) rootView, monthlyPlanButton,
          weeklyPlanButton, infoIcon, infoText, monthlyAmountNaira, monthlyCard, monthlyFreq,
          monthlySave, monthlyTarg, monthlyTarget, recommenderExplainer, subText, title,
          weeklyAmountNaira, weeklyCard, weeklyFreq, weeklySave, weeklyTarg, weeklyTarget);
    }
    // For example, if monthly_card is absent, the five lookups before it succeed and id stays
    // R.id.monthly_card. The message then ends with id/monthly_card, and the later weekly lookups
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
