/*
 * Binds a layout rooted in a CoordinatorLayout that contains a scroll view, a card, row containers
 * for several options, two switches, text labels and a save button. bind finds twenty-four views
 * by id under the given root, in the order the constructor takes them. It builds the object only
 * once all of them are present. The first absent view ends the search and is named in a
 * NullPointerException, and views found before it are dropped. The binding holds no state beyond
 * these final references.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentMutualFundPreferenceBinding {
  private final CoordinatorLayout rootView;

  public final TextView autoReInvestDesc;

  /**
   * One of two SwitchMaterial fields: this one is bound from auto_re_invest_status, and
   * statusSwitch is bound from status_swith.
   */
  public final SwitchMaterial autoReInvestStatus;

  public final TextView automationDesc;

  public final LinearLayout automationLayout;

  public final MaterialCardView cardView;

  public final TextView debitCard;

  public final TextView frequency;

  /**
   * A NestedScrollView found as a descendant of the root, not the root itself, which bind casts to
   * CoordinatorLayout.
   */
  public final NestedScrollView nestedScrollView;

  /**
   * The option_* rows are LinearLayout fields and their lookups cast to LinearLayout, so changing
   * one of these rows to another layout class means changing the field type too.
   */
  public final LinearLayout optionDebitCard;

  public final LinearLayout optionFrequency;

  /**
   * Both separator fields are typed as a plain View, so any view class with the matching id is
   * accepted.
   */
  public final View optionFrequencySeparator;

  public final LinearLayout optionGroupName;

  public final LinearLayout optionPeriodicAmount;

  public final View optionPeriodicAmountSeparator;

  public final LinearLayout paymentLayout;

  public final TextView periodicAmount;

  public final TextView periodicAmountHeader;

  public final LinearLayout personalizeLayout;

  public final TextView planName;

  public final TextView planNameText;

  public final LinearLayout returnsLayout;

  public final AppCompatButton saveButton;

  public final TextView settingsText;

  /**
   * Bound from the id status_swith, spelled that way in the lookup, so renaming the id in the
   * layout means renaming it in bind as well.
   */
  public final SwitchMaterial statusSwitch;

  /**
   * Parameters are positional and many share a type (TextView, LinearLayout, View). Swapping two
   * arguments of the same type still compiles but binds the wrong views, so the call in bind must
   * keep this order.
   */
  private FragmentMutualFundPreferenceBinding(CoordinatorLayout rootView, TextView autoReInvestDesc,
      SwitchMaterial autoReInvestStatus, TextView automationDesc, LinearLayout automationLayout,
      MaterialCardView cardView, TextView debitCard, TextView frequency,
      NestedScrollView nestedScrollView, LinearLayout optionDebitCard,
      LinearLayout optionFrequency, View optionFrequencySeparator,
      LinearLayout optionGroupName, LinearLayout optionPeriodicAmount,
      View optionPeriodicAmountSeparator, LinearLayout paymentLayout, TextView periodicAmount,
      TextView periodicAmountHeader, LinearLayout personalizeLayout, TextView planName,
      TextView planNameText, LinearLayout returnsLayout, AppCompatButton saveButton,
      TextView settingsText, SwitchMaterial statusSwitch) {
    this.rootView = rootView;
    this.autoReInvestDesc = autoReInvestDesc;
    this.autoReInvestStatus = autoReInvestStatus;
    this.automationDesc = automationDesc;
    this.automationLayout = automationLayout;
    this.cardView = cardView;
    this.debitCard = debitCard;
    this.frequency = frequency;
    this.nestedScrollView = nestedScrollView;
    this.optionDebitCard = optionDebitCard;
    this.optionFrequency = optionFrequency;
    this.optionFrequencySeparator = optionFrequencySeparator;
    this.optionGroupName = optionGroupName;
    this.optionPeriodicAmount = optionPeriodicAmount;
    this.optionPeriodicAmountSeparator = optionPeriodicAmountSeparator;
    this.paymentLayout = paymentLayout;
    this.periodicAmount = periodicAmount;
    this.periodicAmountHeader = periodicAmountHeader;
    this.personalizeLayout = personalizeLayout;
    this.planName = planName;
    this.planNameText = planNameText;
    this.returnsLayout = returnsLayout;
    this.saveButton = saveButton;
    this.settingsText = settingsText;
    this.statusSwitch = statusSwitch;
  }

  public static FragmentMutualFundPreferenceBinding bind(View rootView) {
    // A missing view leaves the block with id set to that view's id.
    int id;
    missingId: {
      id = R.id.auto_re_invest_desc;
      // Lookups run in constructor order, so when several views are missing, only the first in
      // this sequence is reported.
      TextView autoReInvestDesc = ViewBindings.findChildViewById(rootView, id);
      if (autoReInvestDesc == null) {
        break missingId;
      }

      id = R.id.auto_re_invest_status;
      // The cast to SwitchMaterial is implicit in this assignment, so a view of another class
      // under this id throws ClassCastException rather than being reported missing.
      SwitchMaterial autoReInvestStatus = ViewBindings.findChildViewById(rootView, id);
      if (autoReInvestStatus == null) {
        break missingId;
      }

      id = R.id.automation_desc;
      TextView automationDesc = ViewBindings.findChildViewById(rootView, id);
      if (automationDesc == null) {
        break missingId;
      }

      id = R.id.automation_layout;
      LinearLayout automationLayout = ViewBindings.findChildViewById(rootView, id);
      if (automationLayout == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.debit_card;
      TextView debitCard = ViewBindings.findChildViewById(rootView, id);
      if (debitCard == null) {
        break missingId;
      }

      // frequency and save_button are ids that other layouts also use. The search covers only this
      // root's descendants, so only this layout's views match.
      id = R.id.frequency;
      TextView frequency = ViewBindings.findChildViewById(rootView, id);
      if (frequency == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.option_debit_card;
      LinearLayout optionDebitCard = ViewBindings.findChildViewById(rootView, id);
      if (optionDebitCard == null) {
        break missingId;
      }

      id = R.id.option_frequency;
      LinearLayout optionFrequency = ViewBindings.findChildViewById(rootView, id);
      if (optionFrequency == null) {
        break missingId;
      }

      id = R.id.option_frequency_separator;
      View optionFrequencySeparator = ViewBindings.findChildViewById(rootView, id);
      if (optionFrequencySeparator == null) {
        break missingId;
      }

      id = R.id.option_group_name;
      LinearLayout optionGroupName = ViewBindings.findChildViewById(rootView, id);
      if (optionGroupName == null) {
        break missingId;
      }

      id = R.id.option_periodic_amount;
      LinearLayout optionPeriodicAmount = ViewBindings.findChildViewById(rootView, id);
      if (optionPeriodicAmount == null) {
        break missingId;
      }

      id = R.id.option_periodic_amount_separator;
      View optionPeriodicAmountSeparator = ViewBindings.findChildViewById(rootView, id);
      if (optionPeriodicAmountSeparator == null) {
        break missingId;
      }

      id = R.id.payment_layout;
      LinearLayout paymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentLayout == null) {
        break missingId;
      }

      id = R.id.periodic_amount;
      TextView periodicAmount = ViewBindings.findChildViewById(rootView, id);
      if (periodicAmount == null) {
        break missingId;
      }

      id = R.id.periodic_amount_header;
      TextView periodicAmountHeader = ViewBindings.findChildViewById(rootView, id);
      if (periodicAmountHeader == null) {
        break missingId;
      }

      id = R.id.personalize_layout;
      LinearLayout personalizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalizeLayout == null) {
        break missingId;
      }

      id = R.id.plan_name;
      TextView planName = ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      id = R.id.plan_name_text;
      TextView planNameText = ViewBindings.findChildViewById(rootView, id);
      if (planNameText == null) {
        break missingId;
      }

      id = R.id.returns_layout;
      LinearLayout returnsLayout = ViewBindings.findChildViewById(rootView, id);
      if (returnsLayout == null) {
        break missingId;
      }

      id = R.id.save_button;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.settings_text;
      TextView settingsText = ViewBindings.findChildViewById(rootView, id);
      if (settingsText == null) {
        break missingId;
      }

      id = R.id.status_swith;
      SwitchMaterial statusSwitch = ViewBindings.findChildViewById(rootView, id);
      if (statusSwitch == null) {
        break missingId;
      }

      // Reaching this line means all twenty-four lookups returned non-null. The root cast throws
      // ClassCastException if the layout's root is not a CoordinatorLayout.
      return new FragmentMutualFundPreferenceBinding((CoordinatorLayout) rootView, autoReInvestDesc,
          autoReInvestStatus, automationDesc, automationLayout, cardView, debitCard, frequency,
          nestedScrollView, optionDebitCard, optionFrequency, optionFrequencySeparator,
          optionGroupName, optionPeriodicAmount, optionPeriodicAmountSeparator, paymentLayout,
          periodicAmount, periodicAmountHeader, personalizeLayout, planName, planNameText,
          returnsLayout, saveButton, settingsText, statusSwitch);
    }
    // If periodic_amount_header is absent, the sixteen lookups before it succeed, and id equals
    // R.id.periodic_amount_header. getResourceName then gives its package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
