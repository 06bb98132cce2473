/*
 * Binds the savings amount screen, a NestedScrollView holding chip groups, a text input, single
 * chips and a continue button. Only bind is offered, so the caller supplies an already inflated
 * root; bind resolves eighteen children by id in a fixed order and calls the private constructor
 * only once each has been found. A missing child ends bind with a NullPointerException naming its
 * resource, and the root is kept privately behind getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import com.beldavik.android.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import views.ViewFinder;

public final class SavingsAmountBinding {
  /**
   * Set from the view given to bind, cast to NestedScrollView, which throws ClassCastException for
   * another root type.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Found by its own id, separately from the chip fields; bind makes no check on which chips this
   * group contains.
   */
  @NonNull
  public final ChipGroup amountChips;

  @NonNull
  public final TextInputEditText amountInput;

  @NonNull
  public final TextInputLayout amountInputLayout;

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
  public final Chip customChip;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final Chip daily;

  /**
   * Bound from the id divider2, not divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView experienceTitle;

  @NonNull
  public final ChipGroup frequencyChips;

  @NonNull
  public final LinearLayout frequencyLayout;

  @NonNull
  public final Chip monthly;

  @NonNull
  public final Chip onetime;

  @NonNull
  public final Chip weekly;

  private SavingsAmountBinding(@NonNull NestedScrollView rootView,
      @NonNull ChipGroup amountChips, @NonNull TextInputEditText amountInput,
      @NonNull TextInputLayout amountInputLayout, @NonNull Chip chip1, @NonNull Chip chip2,
      @NonNull Chip chip3, @NonNull Chip chip4, @NonNull Chip chip5, @NonNull Chip customChip,
      @NonNull AppCompatButton continueButton, @NonNull Chip daily, @NonNull View divider,
      @NonNull TextView experienceTitle, @NonNull ChipGroup frequencyChips,
      @NonNull LinearLayout frequencyLayout, @NonNull Chip monthly, @NonNull Chip onetime,
      @NonNull Chip weekly) {
    this.rootView = rootView;
    this.amountChips = amountChips;
    this.amountInput = amountInput;
    this.amountInputLayout = amountInputLayout;
    this.chip1 = chip1;
    this.chip2 = chip2;
    this.chip3 = chip3;
    this.chip4 = chip4;
    this.chip5 = chip5;
    this.customChip = customChip;
    this.continueButton = continueButton;
    this.daily = daily;
    this.divider = divider;
    this.experienceTitle = experienceTitle;
    this.frequencyChips = frequencyChips;
    this.frequencyLayout = frequencyLayout;
    this.monthly = monthly;
    this.onetime = onetime;
    this.weekly = weekly;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SavingsAmountBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each lookup assigns id first and breaks out of this labeled block on null; for example, if
    // every chip is present but continue_button is absent, control leaves with id equal to
    // R.id.continue_button and skips the constructor.
    missingId: {
      id = R.id.amount_chips;
      ChipGroup amountChips = ViewFinder.findRequiredView(rootView, id);
      if (amountChips == null) {
        break missingId;
      }

      id = R.id.amount_input;
      TextInputEditText amountInput = ViewFinder.findRequiredView(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.amount_input_layout;
      TextInputLayout amountInputLayout = ViewFinder.findRequiredView(rootView, id);
      if (amountInputLayout == null) {
        break missingId;
      }

      // chip1 to chip3 take their ids from a library's R class while chip4, chip5 and the rest use
      // the app's own, so the layout must declare each chip under the matching id.
      id = io.intercom.android.R.id.chip1;
      Chip chip1 = ViewFinder.findRequiredView(rootView, id);
      if (chip1 == null) {
        break missingId;
      }

      id = io.intercom.android.R.id.chip2;
      Chip chip2 = ViewFinder.findRequiredView(rootView, id);
      if (chip2 == null) {
        break missingId;
      }

      id = io.intercom.android.R.id.chip3;
      Chip chip3 = ViewFinder.findRequiredView(rootView, id);
      if (chip3 == null) {
        break missingId;
      }

      id = R.id.chip4;
      Chip chip4 = ViewFinder.findRequiredView(rootView, id);
      if (chip4 == null) {
        break missingId;
      }

      id = R.id.chip5;
      Chip chip5 = ViewFinder.findRequiredView(rootView, id);
      if (chip5 == null) {
        break missingId;
      }

      // The custom chip is found under chip_custom, an id whose word order is reversed from the
      // field's.
      id = R.id.chip_custom;
      Chip customChip = ViewFinder.findRequiredView(rootView, id);
      if (customChip == null) {
        break missingId;
      }

      id = R.id.continue_button;
      AppCompatButton continueButton = ViewFinder.findRequiredView(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.daily;
      Chip daily = ViewFinder.findRequiredView(rootView, id);
      if (daily == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider = ViewFinder.findRequiredView(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.experience_title;
      TextView experienceTitle = ViewFinder.findRequiredView(rootView, id);
      if (experienceTitle == null) {
        break missingId;
      }

      id = R.id.frequency_chips;
      ChipGroup frequencyChips = ViewFinder.findRequiredView(rootView, id);
      if (frequencyChips == null) {
        break missingId;
      }

      id = R.id.frequency_layout;
      LinearLayout frequencyLayout = ViewFinder.findRequiredView(rootView, id);
      if (frequencyLayout == null) {
        break missingId;
      }

      id = R.id.monthly;
      Chip monthly = ViewFinder.findRequiredView(rootView, id);
      if (monthly == null) {
        break missingId;
      }

      id = R.id.onetime;
      Chip onetime = ViewFinder.findRequiredView(rootView, id);
      if (onetime == null) {
        break missingId;
      }

      id = R.id.weekly;
      Chip weekly = ViewFinder.findRequiredView(rootView, id);
      if (weekly == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; many arguments share the type Chip, so a
      // reordering would still compile, and the order must track the constructor's parameter list.
      return new SavingsAmountBinding((NestedScrollView) rootView, amountChips, amountInput,
          amountInputLayout, chip1, chip2, chip3, chip4, chip5, customChip, continueButton, daily,
          divider, experienceTitle, frequencyChips, frequencyLayout, monthly, onetime, weekly);
    }
    // Runs only after a break, resolving the id of the first missing view into its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time, so a layout lacking any required view fails here rather than at a later
    // field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
