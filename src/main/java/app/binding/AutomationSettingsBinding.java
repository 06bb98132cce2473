/*
 * Collects typed references to the views of an automation-settings screen from a root view that is
 * already inflated. The single entry point, bind, looks up each of the nineteen child views by ID
 * in a fixed order. If one cannot be found, it throws a NullPointerException naming that ID;
 * otherwise it hands all of them to the private constructor. This class has no inflate method,
 * unlike the bindings that have one. The caller must therefore inflate the layout itself and pass
 * in its root, which has to be a CoordinatorLayout.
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
 * Only bind can create instances, so every public field holds a view that was found and checked
 * before construction.
 */
public final class AutomationSettingsBinding {
  /**
   * Stored as a CoordinatorLayout because bind casts the supplied root to that class; no accessor
   * for it is declared here.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout automationLayout;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView debitCard;

  @NonNull
  public final TextView frequency;

  /**
   * frequencyDiv is declared as plain View, so the layout may use any view class for that ID; the
   * other fields name a specific subclass.
   */
  @NonNull
  public final View frequencyDiv;

  @NonNull
  public final LinearLayout groupSettings;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * The four option* layouts are each held as a LinearLayout next to the TextView fields for the
   * values they show; this class sets no text and attaches no listeners to them.
   */
  @NonNull
  public final LinearLayout optionDebitCard;

  @NonNull
  public final LinearLayout optionFrequency;

  @NonNull
  public final LinearLayout optionGroupTarget;

  @NonNull
  public final LinearLayout optionPeriodicAmount;

  @NonNull
  public final TextView periodicAmount;

  @NonNull
  public final TextView periodicAmountHeader;

  @NonNull
  public final LinearLayout personalizeGroup;

  @NonNull
  public final TextView planTarget;

  @NonNull
  public final TextView planTargetText;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final TextView settingsText;

  /**
   * statusSwitch is a SwitchMaterial; its checked state is neither read nor set here.
   */
  @NonNull
  public final SwitchMaterial statusSwitch;

  /**
   * Plain field assignment with no checks, so the fields can be trusted as non-null only because
   * bind verifies each view before calling this.
   */
  private AutomationSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout automationLayout, @NonNull MaterialCardView cardView,
      @NonNull TextView debitCard, @NonNull TextView frequency, @NonNull View frequencyDiv,
      @NonNull LinearLayout groupSettings, @NonNull NestedScrollView nestedScrollView,
      @NonNull LinearLayout optionDebitCard, @NonNull LinearLayout optionFrequency,
      @NonNull LinearLayout optionGroupTarget, @NonNull LinearLayout optionPeriodicAmount,
      @NonNull TextView periodicAmount, @NonNull TextView periodicAmountHeader,
      @NonNull LinearLayout personalizeGroup, @NonNull TextView planTarget,
      @NonNull TextView planTargetText, @NonNull AppCompatButton saveButton,
      @NonNull TextView settingsText, @NonNull SwitchMaterial statusSwitch) {
    this.rootView = rootView;
    this.automationLayout = automationLayout;
    this.cardView = cardView;
    this.debitCard = debitCard;
    this.frequency = frequency;
    this.frequencyDiv = frequencyDiv;
    this.groupSettings = groupSettings;
    this.nestedScrollView = nestedScrollView;
    this.optionDebitCard = optionDebitCard;
    this.optionFrequency = optionFrequency;
    this.optionGroupTarget = optionGroupTarget;
    this.optionPeriodicAmount = optionPeriodicAmount;
    this.periodicAmount = periodicAmount;
    this.periodicAmountHeader = periodicAmountHeader;
    this.personalizeGroup = personalizeGroup;
    this.planTarget = planTarget;
    this.planTargetText = planTargetText;
    this.saveButton = saveButton;
    this.settingsText = settingsText;
    this.statusSwitch = statusSwitch;
  }

  @NonNull
  public static AutomationSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in an exception.
    int id;
    // Breaking out of this block means a lookup failed, and id is left at the failing ID; the
    // block ends normally only at the return, after all nineteen views have been found.
    missingId: {
      // Lookups run top to bottom. If automation_layout is missing, every later lookup is skipped
      // and the exception names automation_layout, even if other IDs are also missing.
      id = R.id.automation_layout;
      LinearLayout automationLayout = ViewFinder.findChildViewById(rootView, id);
      if (automationLayout == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewFinder.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.debit_card;
      TextView debitCard = ViewFinder.findChildViewById(rootView, id);
      if (debitCard == null) {
        break missingId;
      }

      id = R.id.frequency;
      TextView frequency = ViewFinder.findChildViewById(rootView, id);
      if (frequency == null) {
        break missingId;
      }

      id = R.id.frequency_div;
      View frequencyDiv = ViewFinder.findChildViewById(rootView, id);
      if (frequencyDiv == null) {
        break missingId;
      }

      id = R.id.group_settings;
      LinearLayout groupSettings = ViewFinder.findChildViewById(rootView, id);
      if (groupSettings == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewFinder.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.option_debit_card;
      LinearLayout optionDebitCard = ViewFinder.findChildViewById(rootView, id);
      if (optionDebitCard == null) {
        break missingId;
      }

      id = R.id.option_frequency;
      LinearLayout optionFrequency = ViewFinder.findChildViewById(rootView, id);
      if (optionFrequency == null) {
        break missingId;
      }

      id = R.id.option_group_target;
      LinearLayout optionGroupTarget = ViewFinder.findChildViewById(rootView, id);
      if (optionGroupTarget == null) {
        break missingId;
      }

      id = R.id.option_periodic_amount;
      LinearLayout optionPeriodicAmount = ViewFinder.findChildViewById(rootView, id);
      if (optionPeriodicAmount == null) {
        break missingId;
      }

      id = R.id.periodic_amount;
      TextView periodicAmount = ViewFinder.findChildViewById(rootView, id);
      if (periodicAmount == null) {
        break missingId;
      }

      id = R.id.periodic_amount_header;
      TextView periodicAmountHeader = ViewFinder.findChildViewById(rootView, id);
      if (periodicAmountHeader == null) {
        break missingId;
      }

      id = R.id.personalize_group;
      LinearLayout personalizeGroup = ViewFinder.findChildViewById(rootView, id);
      if (personalizeGroup == null) {
        break missingId;
      }

      id = R.id.plan_target;
      TextView planTarget = ViewFinder.findChildViewById(rootView, id);
      if (planTarget == null) {
        break missingId;
      }

      id = R.id.plan_target_text;
      TextView planTargetText = ViewFinder.findChildViewById(rootView, id);
      if (planTargetText == null) {
        break missingId;
      }

      id = R.id.save_button;
      AppCompatButton saveButton = ViewFinder.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.settings_text;
      TextView settingsText = ViewFinder.findChildViewById(rootView, id);
      if (settingsText == null) {
        break missingId;
      }

      id = R.id.status_swith;
      SwitchMaterial statusSwitch = ViewFinder.findChildViewById(rootView, id);
      if (statusSwitch == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout happens only after every lookup passes, so a root of another
      // class fails with ClassCastException rather than the missing-view message.
      return new AutomationSettingsBinding((CoordinatorLayout) rootView, automationLayout, cardView,
          debitCard, frequency, frequencyDiv, groupSettings, nestedScrollView, optionDebitCard,
          optionFrequency, optionGroupTarget, optionPeriodicAmount, periodicAmount,
          periodicAmountHeader, personalizeGroup, planTarget, planTargetText, saveButton,
          settingsText, statusSwitch);
    }
    // Converts the failed numeric ID into its resource name for the message. The exception type is
    // NullPointerException even though nothing was dereferenced, so code catching it must catch
    // that class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
