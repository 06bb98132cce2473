/*
 * Binds the views of a scrolling amount-entry screen to typed public fields in one pass. bind
 * looks up thirteen child views by id in a fixed order and casts each one to its widget type. The
 * first lookup that comes back null ends the pass, and an exception names that view. On success
 * the root, cast to NestedScrollView, and every child go to the private constructor, so an
 * instance exists only when all thirteen were found. The fields are final and set once, so callers
 * read the views straight from the binding afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import com.beldavik.android.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import views.ViewFinder;

public final class AmountChipsBinding {
  /**
   * Root of the bound layout, kept private; it must be a NestedScrollView or the cast in bind
   * fails.
   */
  private final NestedScrollView rootView;

  public final ChipGroup amountChips;

  public final TextInputEditText amountInput;

  public final TextInputLayout amountInputLayout;

  public final ChipGroup channelChips;

  public final Chip chip1;

  public final Chip chip2;

  public final Chip chip3;

  public final Chip chip4;

  public final Chip chipChoice;

  public final AppCompatButton continueButton;

  public final TextView header0;

  public final TextView header1;

  public final TextView subHeader;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; no argument is
   * checked here.
   */
  private AmountChipsBinding(NestedScrollView rootView, ChipGroup amountChips,
      TextInputEditText amountInput, TextInputLayout amountInputLayout, ChipGroup channelChips,
      Chip chip1, Chip chip2, Chip chip3, Chip chip4, Chip chipChoice, AppCompatButton continueButton,
      TextView header0, TextView header1, TextView subHeader) {
    this.rootView = rootView;
    this.amountChips = amountChips;
    this.amountInput = amountInput;
    this.amountInputLayout = amountInputLayout;
    this.channelChips = channelChips;
    this.chip1 = chip1;
    this.chip2 = chip2;
    this.chip3 = chip3;
    this.chip4 = chip4;
    this.chipChoice = chipChoice;
    this.continueButton = continueButton;
    this.header0 = header0;
    this.header1 = header1;
    this.subHeader = subHeader;
  }

  public static AmountChipsBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and falling through to the
    // throw below. Lookups stop at the first miss, so if chip_2 and header0 were both absent, id
    // would still hold chip_2 and only that name would be reported.
    missingId: {
      id = R.id.amount_chips;
      // If a view is found under this id but has another type, the cast throws ClassCastException
      // before the null check is reached.
      ChipGroup amountChips = (ChipGroup) ViewFinder.findView(rootView, R.id.amount_chips);
      if (amountChips == null) {
        break missingId;
      }

      id = R.id.amount_input;
      TextInputEditText amountInput = (TextInputEditText) ViewFinder.findView(rootView, R.id.amount_input);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.amount_input_layout;
      TextInputLayout amountInputLayout = (TextInputLayout) ViewFinder.findView(rootView, R.id.amount_input_layout);
      if (amountInputLayout == null) {
        break missingId;
      }

      id = R.id.channel_chips;
      ChipGroup channelChips = (ChipGroup) ViewFinder.findView(rootView, R.id.channel_chips);
      if (channelChips == null) {
        break missingId;
      }

      id = R.id.chip_1;
      Chip chip1 = (Chip) ViewFinder.findView(rootView, R.id.chip_1);
      if (chip1 == null) {
        break missingId;
      }

      id = R.id.chip_2;
      Chip chip2 = (Chip) ViewFinder.findView(rootView, R.id.chip_2);
      if (chip2 == null) {
        break missingId;
      }

      id = R.id.chip_3;
      Chip chip3 = (Chip) ViewFinder.findView(rootView, R.id.chip_3);
      if (chip3 == null) {
        break missingId;
      }

      id = R.id.chip_4;
      Chip chip4 = (Chip) ViewFinder.findView(rootView, R.id.chip_4);
      if (chip4 == null) {
        break missingId;
      }

      id = R.id.chip_choice;
      Chip chipChoice = (Chip) ViewFinder.findView(rootView, R.id.chip_choice);
      if (chipChoice == null) {
        break missingId;
      }

      id = R.id.continue_button;
      AppCompatButton continueButton = (AppCompatButton) ViewFinder.findView(rootView, R.id.continue_button);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.header0;
      TextView header0 = (TextView) ViewFinder.findView(rootView, R.id.header0);
      if (header0 == null) {
        break missingId;
      }

      id = R.id.header1;
      TextView header1 = (TextView) ViewFinder.findView(rootView, R.id.header1);
      if (header1 == null) {
        break missingId;
      }

      id = R.id.sub_header;
      TextView subHeader = (TextView) ViewFinder.findView(rootView, R.id.sub_header);
      if (subHeader == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. A root that is not a
      // NestedScrollView throws ClassCastException here, after the children were already found.
      return new AmountChipsBinding((NestedScrollView) rootView, amountChips, amountInput,
          amountInputLayout, channelChips, chip1, chip2, chip3, chip4, chipChoice, continueButton,
          header0, header1, subHeader);
    }
    // getResourceName turns the numeric id into its full resource name, with package, type and
    // entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
