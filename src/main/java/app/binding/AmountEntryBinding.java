/*
 * Binds 18 child views under a root the caller already has, since this class offers bind but no
 * inflate. bind looks up each child by id in a fixed order and throws an exception naming the
 * first id it cannot find. Otherwise it passes every view to the private constructor. getRoot
 * returns the same root, cast to LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.beldavik.android.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import views.ViewFinder;

public final class AmountEntryBinding {
  private final LinearLayout root;

  public final ChipGroup amountChips;

  public final TextInputEditText amountInput;

  public final TextInputLayout amountInputLayout;

  public final Chip chip1;

  public final Chip chip2;

  public final Chip chip3;

  public final Chip chip4;

  public final Chip chip5;

  public final Chip customChip;

  public final AppCompatButton continueButton;

  public final Chip dailyChip;

  public final View divider;

  public final TextView experienceTitle;

  public final ChipGroup frequencyChips;

  public final LinearLayout frequencyLayout;

  public final Chip monthlyChip;

  public final Chip onetimeChip;

  public final Chip weeklyChip;

  /**
   * Private, so bind is the only caller and each argument has already passed a null check there.
   */
  private AmountEntryBinding(LinearLayout root, ChipGroup amountChips,
      TextInputEditText amountInput, TextInputLayout amountInputLayout, Chip chip1, Chip chip2,
      Chip chip3, Chip chip4, Chip chip5, Chip customChip, AppCompatButton continueButton,
      Chip dailyChip, View divider, TextView experienceTitle, ChipGroup frequencyChips,
      LinearLayout frequencyLayout, Chip monthlyChip, Chip onetimeChip, Chip weeklyChip) {
    this.root = root;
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
    this.dailyChip = dailyChip;
    this.divider = divider;
    this.experienceTitle = experienceTitle;
    this.frequencyChips = frequencyChips;
    this.frequencyLayout = frequencyLayout;
    this.monthlyChip = monthlyChip;
    this.onetimeChip = onetimeChip;
    this.weeklyChip = weeklyChip;
  }

  public LinearLayout getRoot() {
    return root;
  }

  /**
   * The root must already contain all of these ids; it is cast to LinearLayout only after all 18
   * lookups succeed, so a wrong root type surfaces as ClassCastException.
   */
  public static AmountEntryBinding bind(View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.amount_chips;
      ChipGroup amountChips = ViewFinder.findView(rootView, id);
      if (amountChips == null) {
        break missingId;
      }

      id = R.id.amount_input;
      TextInputEditText amountInput = ViewFinder.findView(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.amount_input_layout;
      TextInputLayout amountInputLayout = ViewFinder.findView(rootView, id);
      if (amountInputLayout == null) {
        break missingId;
      }

      // chip1 to chip3 take their ids from a library's R class, while chip4 and chip5 use the
      // app's R, so the layout must carry views under those library ids.
      id = io.intercom.android.R.id.chip1;
      Chip chip1 = ViewFinder.findView(rootView, id);
      if (chip1 == null) {
        break missingId;
      }

      id = io.intercom.android.R.id.chip2;
      Chip chip2 = ViewFinder.findView(rootView, id);
      if (chip2 == null) {
        break missingId;
      }

      id = io.intercom.android.R.id.chip3;
      Chip chip3 = ViewFinder.findView(rootView, id);
      if (chip3 == null) {
        break missingId;
      }

      id = R.id.chip4;
      Chip chip4 = ViewFinder.findView(rootView, id);
      if (chip4 == null) {
        break missingId;
      }

      id = R.id.chip5;
      Chip chip5 = ViewFinder.findView(rootView, id);
      if (chip5 == null) {
        break missingId;
      }

      // Here the field name does not follow the id: customChip is found via R.id.chip_custom, and
      // later dailyChip, monthlyChip, onetimeChip and weeklyChip via ids without the Chip suffix.
      id = R.id.chip_custom;
      Chip customChip = ViewFinder.findView(rootView, id);
      if (customChip == null) {
        break missingId;
      }

      id = R.id.continue_button;
      AppCompatButton continueButton = ViewFinder.findView(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.daily;
      Chip dailyChip = ViewFinder.findView(rootView, id);
      if (dailyChip == null) {
        break missingId;
      }

      // Bound to R.id.divider2, not to R.id.divider; renaming that id in the layout without
      // changing this line makes every bind fail at this step.
      id = R.id.divider2;
      View divider = ViewFinder.findView(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.experience_title;
      TextView experienceTitle = ViewFinder.findView(rootView, id);
      if (experienceTitle == null) {
        break missingId;
      }

      id = R.id.frequency_chips;
      ChipGroup frequencyChips = ViewFinder.findView(rootView, id);
      if (frequencyChips == null) {
        break missingId;
      }

      id = R.id.frequency_layout;
      LinearLayout frequencyLayout = ViewFinder.findView(rootView, id);
      if (frequencyLayout == null) {
        break missingId;
      }

      id = R.id.monthly;
      Chip monthlyChip = ViewFinder.findView(rootView, id);
      if (monthlyChip == null) {
        break missingId;
      }

      id = R.id.onetime;
      Chip onetimeChip = ViewFinder.findView(rootView, id);
      if (onetimeChip == null) {
        break missingId;
      }

      id = R.id.weekly;
      Chip weeklyChip = ViewFinder.findView(rootView, id);
      if (weeklyChip == null) {
        break missingId;
      }

      // The argument order mirrors the constructor's parameters, and the five numbered chips share
      // the type Chip, so a misordered one still compiles.
      return new AmountEntryBinding((LinearLayout) rootView, amountChips, amountInput,
          amountInputLayout, chip1, chip2, chip3, chip4, chip5, customChip, continueButton,
          dailyChip, divider, experienceTitle, frequencyChips, frequencyLayout, monthlyChip,
          onetimeChip, weeklyChip);
    }
    // Reached only by a break; id then holds the failed lookup, e.g. R.id.divider2 if every
    // earlier view was found but the divider was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
