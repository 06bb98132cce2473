/*
 * Wraps an already inflated amount-entry layout whose root must be a ConstraintLayout. Its chip
 * group, three chips, text input field and that field's layout, continue button and header are
 * exposed as public fields. bind is the only way to build an instance: it finds each child by id
 * in the declared order. The first child not found ends the search with a NullPointerException
 * naming that id. No inflation happens here, so the caller supplies the view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldavik.android.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class ChooseAmountBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup amountChips;

  @NonNull
  public final TextInputEditText amountInput;

  @NonNull
  public final TextInputLayout amountInputLayout;

  @NonNull
  public final Chip chip4;

  @NonNull
  public final Chip chip5;

  @NonNull
  public final Chip chip6;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final TextView header;

  /**
   * Stores references only; all fields are final, so a binding keeps pointing at the same views of
   * one tree for its whole life.
   */
  private ChooseAmountBinding(@NonNull ConstraintLayout rootView, @NonNull ChipGroup amountChips,
      @NonNull TextInputEditText amountInput, @NonNull TextInputLayout amountInputLayout,
      @NonNull Chip chip4, @NonNull Chip chip5, @NonNull Chip chip6,
      @NonNull AppCompatButton continueButton, @NonNull TextView header) {
    this.rootView = rootView;
    this.amountChips = amountChips;
    this.amountInput = amountInput;
    this.amountInputLayout = amountInputLayout;
    this.chip4 = chip4;
    this.chip5 = chip5;
    this.chip6 = chip6;
    this.continueButton = continueButton;
    this.header = header;
  }

  @NonNull
  public static ChooseAmountBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block serves as the failure exit: any break skips the return and falls through
    // to the throw, with id holding the last value assigned. For example, it holds R.id.chip5 when
    // chip4 was found but chip5 was not.
    missingId: {
      id = R.id.amount_chips;
      ChipGroup amountChips = ViewBindings.findChildViewById(rootView, id);
      if (amountChips == null) {
        break missingId;
      }

      id = R.id.amount_input;
      TextInputEditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.amount_input_layout;
      TextInputLayout amountInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountInputLayout == null) {
        break missingId;
      }

      id = R.id.chip4;
      Chip chip4 = ViewBindings.findChildViewById(rootView, id);
      if (chip4 == null) {
        break missingId;
      }

      id = R.id.chip5;
      Chip chip5 = ViewBindings.findChildViewById(rootView, id);
      if (chip5 == null) {
        break missingId;
      }

      id = R.id.chip6;
      Chip chip6 = ViewBindings.findChildViewById(rootView, id);
      if (chip6 == null) {
        break missingId;
      }

      id = R.id.continue_button;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout; any other root type throws
      // ClassCastException even when all eight children were found.
      return new ChooseAmountBinding((ConstraintLayout) rootView, amountChips, amountInput,
          amountInputLayout, chip4, chip5, chip6, continueButton, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
