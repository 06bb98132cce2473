/*
 * Holds typed references to the views of an interest-estimate layout: five chips, a chip group, a
 * continue button, several text views and a Group. bind resolves them one at a time by resource
 * id, storing each id in a shared local before the lookup so that a null result can be reported by
 * name. The ids come from two R classes: the first three chips use the imported
 * io.intercom.android R class, and the rest use the fully qualified com.beldavik.android R class.
 * After all lookups succeed, bind casts the root to ConstraintLayout and returns a binding whose
 * fields are all non-null.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import io.intercom.android.R;

import views.ViewFinder;

public final class InterestEstimateBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip chip1;

  @NonNull
  public final Chip chip2;

  @NonNull
  public final Chip chip3;

  @NonNull
  public final Chip chip4;

  @NonNull
  public final Chip chip5;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final TextView estimatedAmount;

  @NonNull
  public final TextView estimatedAmountText;

  @NonNull
  public final TextView interestRate;

  @NonNull
  public final Group interestRateGroup;

  @NonNull
  public final TextView interestRateText;

  @NonNull
  public final TextView interestSummary;

  /**
   * A ChipGroup held apart from chip1 to chip5, which bind finds by their own ids rather than
   * reading them from this group.
   */
  @NonNull
  public final ChipGroup maturityDateChips;

  @NonNull
  public final TextView subHeader;

  /**
   * Private; bind is the only caller and passes its arguments in this parameter order, which
   * matches the field order.
   */
  private InterestEstimateBinding(@NonNull ConstraintLayout rootView, @NonNull Chip chip1,
      @NonNull Chip chip2, @NonNull Chip chip3, @NonNull Chip chip4, @NonNull Chip chip5,
      @NonNull AppCompatButton continueButton, @NonNull TextView estimatedAmount,
      @NonNull TextView estimatedAmountText, @NonNull TextView interestRate,
      @NonNull Group interestRateGroup, @NonNull TextView interestRateText,
      @NonNull TextView interestSummary, @NonNull ChipGroup maturityDateChips,
      @NonNull TextView subHeader) {
    this.rootView = rootView;
    this.chip1 = chip1;
    this.chip2 = chip2;
    this.chip3 = chip3;
    this.chip4 = chip4;
    this.chip5 = chip5;
    this.continueButton = continueButton;
    this.estimatedAmount = estimatedAmount;
    this.estimatedAmountText = estimatedAmountText;
    this.interestRate = interestRate;
    this.interestRateGroup = interestRateGroup;
    this.interestRateText = interestRateText;
    this.interestSummary = interestSummary;
    this.maturityDateChips = maturityDateChips;
    this.subHeader = subHeader;
  }

  /**
   * Each lookup sets id first, then breaks out of the labeled block on null, so the code after the
   * block runs only after a failed lookup.
   */
  @NonNull
  public static InterestEstimateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // chip1 to chip3 take their ids from the R class imported at the top of this file.
      id = R.id.chip1;
      Chip chip1 = ViewFinder.findChildViewById(rootView, id);
      if (chip1 == null) {
        break missingId;
      }

      id = R.id.chip2;
      Chip chip2 = ViewFinder.findChildViewById(rootView, id);
      if (chip2 == null) {
        break missingId;
      }

      id = R.id.chip3;
      Chip chip3 = ViewFinder.findChildViewById(rootView, id);
      if (chip3 == null) {
        break missingId;
      }

      // From chip4 on, ids are named through the fully qualified com.beldavik.android R class
      // rather than the imported one.
      id = com.beldavik.android.R.id.chip4;
      Chip chip4 = ViewFinder.findChildViewById(rootView, id);
      if (chip4 == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.chip5;
      Chip chip5 = ViewFinder.findChildViewById(rootView, id);
      if (chip5 == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.continue_button;
      AppCompatButton continueButton = ViewFinder.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.estimated_amount;
      TextView estimatedAmount = ViewFinder.findChildViewById(rootView, id);
      if (estimatedAmount == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.estimated_amount_text;
      TextView estimatedAmountText = ViewFinder.findChildViewById(rootView, id);
      if (estimatedAmountText == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.interest_rate;
      TextView interestRate = ViewFinder.findChildViewById(rootView, id);
      if (interestRate == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.interest_rate_group;
      Group interestRateGroup = ViewFinder.findChildViewById(rootView, id);
      if (interestRateGroup == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.interest_rate_text;
      TextView interestRateText = ViewFinder.findChildViewById(rootView, id);
      if (interestRateText == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.interest_summary;
      TextView interestSummary = ViewFinder.findChildViewById(rootView, id);
      if (interestSummary == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.maturity_date_chips;
      ChipGroup maturityDateChips = ViewFinder.findChildViewById(rootView, id);
      if (maturityDateChips == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.sub_header;
      TextView subHeader = ViewFinder.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes only after all fourteen lookups succeed; a root of
      // another type throws ClassCastException at this point.
      return new InterestEstimateBinding((ConstraintLayout) rootView, chip1, chip2, chip3, chip4,
          chip5, continueButton, estimatedAmount, estimatedAmountText, interestRate,
          interestRateGroup, interestRateText, interestSummary, maturityDateChips, subHeader);
    }
    // Reached only through a break, with id still holding the failing id; for example, a missing
    // interest_summary gives a message ending in id/interest_summary.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
