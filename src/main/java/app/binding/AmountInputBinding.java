/*
 * Wraps a view tree that has already been inflated and pulls fourteen required child views out of
 * it by id, keeping each in a public final field so callers can reach them without repeating the
 * lookups. The static bind method does every lookup in a fixed order inside one labelled block. If
 * all of them succeed, it calls the private constructor. Otherwise it leaves the block and throws,
 * naming the resource of the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.beldavik.android.R.ViewIds;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import views.ViewFinder;

public final class AmountInputBinding {
  /**
   * Holds the view passed to bind after it is cast to LinearLayout; it is private while every
   * child field is public.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final Chip chipCustom;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final Chip daily;

  @NonNull
  public final ChipGroup frequencyChips;

  @NonNull
  public final LinearLayout frequencyLayout;

  @NonNull
  public final Chip monthly;

  @NonNull
  public final Chip weekly;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private AmountInputBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup amountChips,
      @NonNull TextInputEditText amountInput, @NonNull TextInputLayout amountInputLayout,
      @NonNull Chip chip1, @NonNull Chip chip2, @NonNull Chip chip3, @NonNull Chip chip4,
      @NonNull Chip chipCustom, @NonNull AppCompatButton continueButton, @NonNull Chip daily,
      @NonNull ChipGroup frequencyChips, @NonNull LinearLayout frequencyLayout,
      @NonNull Chip monthly, @NonNull Chip weekly) {
    this.rootView = rootView;
    this.amountChips = amountChips;
    this.amountInput = amountInput;
    this.amountInputLayout = amountInputLayout;
    this.chip1 = chip1;
    this.chip2 = chip2;
    this.chip3 = chip3;
    this.chip4 = chip4;
    this.chipCustom = chipCustom;
    this.continueButton = continueButton;
    this.daily = daily;
    this.frequencyChips = frequencyChips;
    this.frequencyLayout = frequencyLayout;
    this.monthly = monthly;
    this.weekly = weekly;
  }

  @NonNull
  public static AmountInputBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // A break missingId jumps past the end of this block to the throw below; the only normal exit
    // is the return at its end, so code after the block runs only when a lookup failed.
    missingId: {
      id = ViewIds.amount_chips;
      // A null result counts as missing and stops all later lookups, so only the first absent view
      // is reported even when several are gone.
      ChipGroup amountChips = ViewFinder.find(rootView, id);
      if (amountChips == null) {
        break missingId;
      }

      id = ViewIds.amount_input;
      TextInputEditText amountInput = ViewFinder.find(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = ViewIds.amount_input_layout;
      TextInputLayout amountInputLayout = ViewFinder.find(rootView, id);
      if (amountInputLayout == null) {
        break missingId;
      }

      // These three chip ids come from a different package's R class rather than ViewIds; apart
      // from that, the lookup works the same way.
      id = io.intercom.android.R.id.chip1;
      Chip chip1 = ViewFinder.find(rootView, id);
      if (chip1 == null) {
        break missingId;
      }

      id = io.intercom.android.R.id.chip2;
      Chip chip2 = ViewFinder.find(rootView, id);
      if (chip2 == null) {
        break missingId;
      }

      id = io.intercom.android.R.id.chip3;
      Chip chip3 = ViewFinder.find(rootView, id);
      if (chip3 == null) {
        break missingId;
      }

      id = ViewIds.chip4;
      Chip chip4 = ViewFinder.find(rootView, id);
      if (chip4 == null) {
        break missingId;
      }

      id = ViewIds.chip_custom;
      Chip chipCustom = ViewFinder.find(rootView, id);
      if (chipCustom == null) {
        break missingId;
      }

      id = ViewIds.continue_button;
      AppCompatButton continueButton = ViewFinder.find(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = ViewIds.daily;
      Chip daily = ViewFinder.find(rootView, id);
      if (daily == null) {
        break missingId;
      }

      id = ViewIds.frequency_chips;
      ChipGroup frequencyChips = ViewFinder.find(rootView, id);
      if (frequencyChips == null) {
        break missingId;
      }

      id = ViewIds.frequency_layout;
      LinearLayout frequencyLayout = ViewFinder.find(rootView, id);
      if (frequencyLayout == null) {
        break missingId;
      }

      id = ViewIds.monthly;
      Chip monthly = ViewFinder.find(rootView, id);
      if (monthly == null) {
        break missingId;
      }

      id = ViewIds.weekly;
      Chip weekly = ViewFinder.find(rootView, id);
      if (weekly == null) {
        break missingId;
      }

      // The cast runs only after all fourteen lookups pass, so a root that is not a LinearLayout
      // fails here with ClassCastException rather than with the missing-view message.
      return new AmountInputBinding((LinearLayout) rootView, amountChips, amountInput,
          amountInputLayout, chip1, chip2, chip3, chip4, chipCustom, continueButton, daily,
          frequencyChips, frequencyLayout, monthly, weekly);
    }
    // id still holds the value set just before the failed lookup; for example, if amount_input is
    // absent the break happens with id equal to ViewIds.amount_input, so its full resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The layout lacks a required view, so this throws a NullPointerException carrying that view's
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
