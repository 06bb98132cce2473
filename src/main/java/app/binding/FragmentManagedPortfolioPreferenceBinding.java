/*
 * Binds a preference screen rooted in a CoordinatorLayout to seventeen typed child views. These
 * are text views, LinearLayout option rows, two plain separator Views, a MaterialCardView, a
 * NestedScrollView, a save button and a SwitchMaterial. Callers inflate the layout themselves and
 * pass its root to bind. bind resolves the children in alphabetical order of their ids and throws
 * NullPointerException naming the first absent one, so a returned binding has no null field.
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

public final class FragmentManagedPortfolioPreferenceBinding {
  /**
   * This CoordinatorLayout is the root; the nestedScrollView field is a separate child inside it,
   * not the root.
   */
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
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout optionDebitCard;

  @NonNull
  public final LinearLayout optionFrequency;

  /**
   * Typed as plain View: bind stores whatever view carries this id without a cast, so any widget
   * type is accepted.
   */
  @NonNull
  public final View optionFrequencySeparator;

  @NonNull
  public final LinearLayout optionPeriodicAmount;

  @NonNull
  public final View optionPeriodicAmountSeparator;

  @NonNull
  public final LinearLayout paymentLayout;

  @NonNull
  public final TextView periodicAmount;

  @NonNull
  public final TextView periodicAmountHeader;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final TextView settingsText;

  @NonNull
  public final SwitchMaterial statusSwith;

  /**
   * Arguments must arrive in the order bind passes them. Neighbours often share a type
   * (LinearLayout, TextView, View), so a swapped pair still compiles but stores the wrong view in
   * each field.
   */
  private FragmentManagedPortfolioPreferenceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView automationDesc, @NonNull LinearLayout automationLayout,
      @NonNull MaterialCardView cardView, @NonNull TextView debitCard, @NonNull TextView frequency,
      @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout optionDebitCard,
      @NonNull LinearLayout optionFrequency, @NonNull View optionFrequencySeparator,
      @NonNull LinearLayout optionPeriodicAmount, @NonNull View optionPeriodicAmountSeparator,
      @NonNull LinearLayout paymentLayout, @NonNull TextView periodicAmount,
      @NonNull TextView periodicAmountHeader, @NonNull AppCompatButton saveButton,
      @NonNull TextView settingsText, @NonNull SwitchMaterial statusSwith) {
    this.rootView = rootView;
    this.automationDesc = automationDesc;
    this.automationLayout = automationLayout;
    this.cardView = cardView;
    this.debitCard = debitCard;
    this.frequency = frequency;
    this.nestedScrollView = nestedScrollView;
    this.optionDebitCard = optionDebitCard;
    this.optionFrequency = optionFrequency;
    this.optionFrequencySeparator = optionFrequencySeparator;
    this.optionPeriodicAmount = optionPeriodicAmount;
    this.optionPeriodicAmountSeparator = optionPeriodicAmountSeparator;
    this.paymentLayout = paymentLayout;
    this.periodicAmount = periodicAmount;
    this.periodicAmountHeader = periodicAmountHeader;
    this.saveButton = saveButton;
    this.settingsText = settingsText;
    this.statusSwith = statusSwith;
  }

  @NonNull
  public static FragmentManagedPortfolioPreferenceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Each of the seventeen lookups overwrites id before its find. For example, if only
    // payment_layout is absent, the first eleven succeed, id is R.id.payment_layout at the break,
    // and the last five are never looked up.
    missingId: {
      id = R.id.automation_desc;
      TextView automationDesc = (TextView) ViewFinder.find(rootView, id);
      if (automationDesc == null) {
        break missingId;
      }

      id = R.id.automation_layout;
      LinearLayout automationLayout = (LinearLayout) ViewFinder.find(rootView, id);
      if (automationLayout == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = (MaterialCardView) ViewFinder.find(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.debit_card;
      TextView debitCard = (TextView) ViewFinder.find(rootView, id);
      if (debitCard == null) {
        break missingId;
      }

      id = R.id.frequency;
      TextView frequency = (TextView) ViewFinder.find(rootView, id);
      if (frequency == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewFinder.find(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.option_debit_card;
      LinearLayout optionDebitCard = (LinearLayout) ViewFinder.find(rootView, id);
      if (optionDebitCard == null) {
        break missingId;
      }

      id = R.id.option_frequency;
      LinearLayout optionFrequency = (LinearLayout) ViewFinder.find(rootView, id);
      if (optionFrequency == null) {
        break missingId;
      }

      id = R.id.option_frequency_separator;
      // There is no cast, so only the view's presence is checked, not its type.
      View optionFrequencySeparator = ViewFinder.find(rootView, id);
      if (optionFrequencySeparator == null) {
        break missingId;
      }

      id = R.id.option_periodic_amount;
      LinearLayout optionPeriodicAmount = (LinearLayout) ViewFinder.find(rootView, id);
      if (optionPeriodicAmount == null) {
        break missingId;
      }

      id = R.id.option_periodic_amount_separator;
      View optionPeriodicAmountSeparator = ViewFinder.find(rootView, id);
      if (optionPeriodicAmountSeparator == null) {
        break missingId;
      }

      id = R.id.payment_layout;
      LinearLayout paymentLayout = (LinearLayout) ViewFinder.find(rootView, id);
      if (paymentLayout == null) {
        break missingId;
      }

      id = R.id.periodic_amount;
      TextView periodicAmount = (TextView) ViewFinder.find(rootView, id);
      if (periodicAmount == null) {
        break missingId;
      }

      id = R.id.periodic_amount_header;
      TextView periodicAmountHeader = (TextView) ViewFinder.find(rootView, id);
      if (periodicAmountHeader == null) {
        break missingId;
      }

      id = R.id.save_button;
      AppCompatButton saveButton = (AppCompatButton) ViewFinder.find(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.settings_text;
      TextView settingsText = (TextView) ViewFinder.find(rootView, id);
      if (settingsText == null) {
        break missingId;
      }

      id = R.id.status_swith;
      SwitchMaterial statusSwith = (SwitchMaterial) ViewFinder.find(rootView, id);
      if (statusSwith == null) {
        break missingId;
      }

      // Only the root is cast here. A layout whose root is not a CoordinatorLayout passes all
      // seventeen child checks and then fails with ClassCastException.
      return new FragmentManagedPortfolioPreferenceBinding((CoordinatorLayout) rootView, automationDesc,
          automationLayout, cardView, debitCard, frequency, nestedScrollView, optionDebitCard,
          optionFrequency, optionFrequencySeparator, optionPeriodicAmount,
          optionPeriodicAmountSeparator, paymentLayout, periodicAmount, periodicAmountHeader,
          saveButton, settingsText, statusSwith);
    }
    // Reached only by break, so id is the first absent view in lookup order; getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
