/*
 * Binds a settings screen for a plan: automation, group name, periodic amount, frequency, debit
 * card, investment filter and risk level rows, plus a status switch, a save button and the scroll
 * and card containers. Its only entry point is bind, which takes a root view the caller already
 * inflated. bind resolves 28 child ids one by one and builds the instance only when all are
 * present. The first absent id stops the process with an exception naming it, so every public
 * field is non-null on any returned instance.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.beldavik.android.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import views.ViewFinder;

/**
 * No root getter or inflate method is declared here. Callers keep their own reference to the view
 * they passed to bind.
 */
public final class PlanSettingsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView automationDesc;

  @NonNull
  public final LinearLayout automationLayout;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView debitCard;

  @NonNull
  public final TextView frequency;

  @NonNull
  public final LinearLayout groupSettings;

  @NonNull
  public final TextView investmentFilter;

  @NonNull
  public final TextView investmentFilterHeader;

  @NonNull
  public final LinearLayout investmentFilterLayout;

  /**
   * The three separators are typed as plain View. Their lookups need no cast, so they accept any
   * view class under those ids.
   */
  @NonNull
  public final View investmentFilterSeparator;

  /**
   * The scroll container is a NestedScrollView, so the cast in bind rejects a plain ScrollView
   * under the same id.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout optionDebitCard;

  @NonNull
  public final LinearLayout optionFrequency;

  @NonNull
  public final View optionFrequencySeparator;

  @NonNull
  public final LinearLayout optionGroupName;

  @NonNull
  public final LinearLayout optionPeriodicAmount;

  @NonNull
  public final View optionPeriodicAmountSeparator;

  @NonNull
  public final TextView periodicAmount;

  @NonNull
  public final TextView periodicAmountHeader;

  @NonNull
  public final LinearLayout personalizeLayout;

  /**
   * planName and planNameText are separate views with separate ids, plan_name and plan_name_text.
   */
  @NonNull
  public final TextView planName;

  @NonNull
  public final TextView planNameText;

  @NonNull
  public final TextView riskLevel;

  @NonNull
  public final TextView riskLevelHeader;

  @NonNull
  public final LinearLayout riskLevelLayout;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final TextView settingsText;

  /**
   * Bound from the id status_swith. The field name and the resource name differ, and the lookup
   * must use the resource name exactly.
   */
  @NonNull
  public final SwitchMaterial statusSwitch;

  /**
   * Takes the root plus 28 views, in the same order bind passes them. Many arguments share the
   * type TextView or LinearLayout, so swapping two of the same type still compiles but binds the
   * wrong views; keep this order, the field list and the call in bind in step.
   */
  private PlanSettingsBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView automationDesc,
      @NonNull LinearLayout automationLayout, @NonNull MaterialCardView cardView,
      @NonNull TextView debitCard, @NonNull TextView frequency, @NonNull LinearLayout groupSettings,
      @NonNull TextView investmentFilter, @NonNull TextView investmentFilterHeader,
      @NonNull LinearLayout investmentFilterLayout, @NonNull View investmentFilterSeparator,
      @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout optionDebitCard,
      @NonNull LinearLayout optionFrequency, @NonNull View optionFrequencySeparator,
      @NonNull LinearLayout optionGroupName, @NonNull LinearLayout optionPeriodicAmount,
      @NonNull View optionPeriodicAmountSeparator, @NonNull TextView periodicAmount,
      @NonNull TextView periodicAmountHeader, @NonNull LinearLayout personalizeLayout,
      @NonNull TextView planName, @NonNull TextView planNameText, @NonNull TextView riskLevel,
      @NonNull TextView riskLevelHeader, @NonNull LinearLayout riskLevelLayout,
      @NonNull AppCompatButton saveButton, @NonNull TextView settingsText,
      @NonNull SwitchMaterial statusSwitch) {
    this.rootView = rootView;
    this.automationDesc = automationDesc;
    this.automationLayout = automationLayout;
    this.cardView = cardView;
    this.debitCard = debitCard;
    this.frequency = frequency;
    this.groupSettings = groupSettings;
    this.investmentFilter = investmentFilter;
    this.investmentFilterHeader = investmentFilterHeader;
    this.investmentFilterLayout = investmentFilterLayout;
    this.investmentFilterSeparator = investmentFilterSeparator;
    this.nestedScrollView = nestedScrollView;
    this.optionDebitCard = optionDebitCard;
    this.optionFrequency = optionFrequency;
    this.optionFrequencySeparator = optionFrequencySeparator;
    this.optionGroupName = optionGroupName;
    this.optionPeriodicAmount = optionPeriodicAmount;
    this.optionPeriodicAmountSeparator = optionPeriodicAmountSeparator;
    this.periodicAmount = periodicAmount;
    this.periodicAmountHeader = periodicAmountHeader;
    this.personalizeLayout = personalizeLayout;
    this.planName = planName;
    this.planNameText = planNameText;
    this.riskLevel = riskLevel;
    this.riskLevelHeader = riskLevelHeader;
    this.riskLevelLayout = riskLevelLayout;
    this.saveButton = saveButton;
    this.settingsText = settingsText;
    this.statusSwitch = statusSwitch;
  }

  @NonNull
  public static PlanSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The block runs 28 lookups in field order, each writing id first. A break leaves id on the
    // earliest view not found. If automation_desc is present but automation_layout is absent, the
    // message names automation_layout, and no later id is checked.
    missingId: {
      id = R.id.automation_desc;
      // Typed lookups cast straight away. A view under this id that is not a TextView throws
      // ClassCastException here rather than the missing-view exception below.
      TextView automationDesc = (TextView) ViewFinder.findView(rootView, R.id.automation_desc);
      if (automationDesc == null) {
        break missingId;
      }

      id = R.id.automation_layout;
      LinearLayout automationLayout = (LinearLayout) ViewFinder.findView(rootView, R.id.automation_layout);
      if (automationLayout == null) {
        break missingId;
      }

      id = R.id.card_view;
      // The card is cast to MaterialCardView, so the layout must use that class or a subclass
      // under card_view.
      MaterialCardView cardView = (MaterialCardView) ViewFinder.findView(rootView, R.id.card_view);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.debit_card;
      TextView debitCard = (TextView) ViewFinder.findView(rootView, R.id.debit_card);
      if (debitCard == null) {
        break missingId;
      }

      id = R.id.frequency;
      TextView frequency = (TextView) ViewFinder.findView(rootView, R.id.frequency);
      if (frequency == null) {
        break missingId;
      }

      id = R.id.group_settings;
      LinearLayout groupSettings = (LinearLayout) ViewFinder.findView(rootView, R.id.group_settings);
      if (groupSettings == null) {
        break missingId;
      }

      id = R.id.investment_filter;
      TextView investmentFilter = (TextView) ViewFinder.findView(rootView, R.id.investment_filter);
      if (investmentFilter == null) {
        break missingId;
      }

      id = R.id.investment_filter_header;
      TextView investmentFilterHeader = (TextView) ViewFinder.findView(rootView, R.id.investment_filter_header);
      if (investmentFilterHeader == null) {
        break missingId;
      }

      id = R.id.investment_filter_layout;
      LinearLayout investmentFilterLayout = (LinearLayout) ViewFinder.findView(rootView, R.id.investment_filter_layout);
      if (investmentFilterLayout == null) {
        break missingId;
      }

      id = R.id.investment_filter_separator;
      // This separator and the two option separators below are fetched without a cast, so only
      // their absence can stop bind.
      View investmentFilterSeparator = ViewFinder.findView(rootView, R.id.investment_filter_separator);
      if (investmentFilterSeparator == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewFinder.findView(rootView, R.id.nested_scroll_view);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.option_debit_card;
      LinearLayout optionDebitCard = (LinearLayout) ViewFinder.findView(rootView, R.id.option_debit_card);
      if (optionDebitCard == null) {
        break missingId;
      }

      id = R.id.option_frequency;
      LinearLayout optionFrequency = (LinearLayout) ViewFinder.findView(rootView, R.id.option_frequency);
      if (optionFrequency == null) {
        break missingId;
      }

      id = R.id.option_frequency_separator;
      View optionFrequencySeparator = ViewFinder.findView(rootView, R.id.option_frequency_separator);
      if (optionFrequencySeparator == null) {
        break missingId;
      }

      id = R.id.option_group_name;
      LinearLayout optionGroupName = (LinearLayout) ViewFinder.findView(rootView, R.id.option_group_name);
      if (optionGroupName == null) {
        break missingId;
      }

      id = R.id.option_periodic_amount;
      // Each option row is a LinearLayout. Changing one to another container type in the layout
      // breaks this cast.
      LinearLayout optionPeriodicAmount = (LinearLayout) ViewFinder.findView(rootView, R.id.option_periodic_amount);
      if (optionPeriodicAmount == null) {
        break missingId;
      }

      id = R.id.option_periodic_amount_separator;
      View optionPeriodicAmountSeparator = ViewFinder.findView(rootView, R.id.option_periodic_amount_separator);
      if (optionPeriodicAmountSeparator == null) {
        break missingId;
      }

      id = R.id.periodic_amount;
      TextView periodicAmount = (TextView) ViewFinder.findView(rootView, R.id.periodic_amount);
      if (periodicAmount == null) {
        break missingId;
      }

      id = R.id.periodic_amount_header;
      TextView periodicAmountHeader = (TextView) ViewFinder.findView(rootView, R.id.periodic_amount_header);
      if (periodicAmountHeader == null) {
        break missingId;
      }

      id = R.id.personalize_layout;
      LinearLayout personalizeLayout = (LinearLayout) ViewFinder.findView(rootView, R.id.personalize_layout);
      if (personalizeLayout == null) {
        break missingId;
      }

      id = R.id.plan_name;
      TextView planName = (TextView) ViewFinder.findView(rootView, R.id.plan_name);
      if (planName == null) {
        break missingId;
      }

      id = R.id.plan_name_text;
      TextView planNameText = (TextView) ViewFinder.findView(rootView, R.id.plan_name_text);
      if (planNameText == null) {
        break missingId;
      }

      id = R.id.risk_level;
      TextView riskLevel = (TextView) ViewFinder.findView(rootView, R.id.risk_level);
      if (riskLevel == null) {
        break missingId;
      }

      id = R.id.risk_level_header;
      TextView riskLevelHeader = (TextView) ViewFinder.findView(rootView, R.id.risk_level_header);
      if (riskLevelHeader == null) {
        break missingId;
      }

      id = R.id.risk_level_layout;
      LinearLayout riskLevelLayout = (LinearLayout) ViewFinder.findView(rootView, R.id.risk_level_layout);
      if (riskLevelLayout == null) {
        break missingId;
      }

      id = R.id.save_button;
      // The save button must be an AppCompatButton or a subclass.
      AppCompatButton saveButton = (AppCompatButton) ViewFinder.findView(rootView, R.id.save_button);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.settings_text;
      TextView settingsText = (TextView) ViewFinder.findView(rootView, R.id.settings_text);
      if (settingsText == null) {
        break missingId;
      }

      id = R.id.status_swith;
      // Last lookup. Once it passes, all 28 children are known to be non-null.
      SwitchMaterial statusSwitch = (SwitchMaterial) ViewFinder.findView(rootView, R.id.status_swith);
      if (statusSwitch == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after every child is found. A root of another
      // class fails here with ClassCastException.
      return new PlanSettingsBinding((CoordinatorLayout) rootView, automationDesc, automationLayout,
          cardView, debitCard, frequency, groupSettings, investmentFilter,
          investmentFilterHeader, investmentFilterLayout, investmentFilterSeparator,
          nestedScrollView, optionDebitCard, optionFrequency, optionFrequencySeparator,
          optionGroupName, optionPeriodicAmount, optionPeriodicAmountSeparator, periodicAmount,
          periodicAmountHeader, personalizeLayout, planName, planNameText, riskLevel,
          riskLevelHeader, riskLevelLayout, saveButton, settingsText, statusSwitch);
    }
    // getResourceName maps the int id saved at the break to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
