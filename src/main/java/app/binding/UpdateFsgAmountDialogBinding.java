/*
 * Binds the fragment_update_fsg_amount_dialog layout under a CoordinatorLayout root. It holds an
 * amount text input with its TextInputLayout, five Chip views with their ChipGroup and an
 * enclosing LinearLayout, a continue button, a grey bar and two text views. inflate builds the
 * tree, attaches it on request and passes the root to bind. bind resolves all thirteen children in
 * a fixed order. The holder keeps no state beyond these final view references and is built only
 * when every child is present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import views.ViewFinder;

public final class UpdateFsgAmountDialogBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Looked up by its own id, independently of amountInputLayout; bind requires both.
   */
  @NonNull
  public final TextInputEditText amountInput;

  @NonNull
  public final TextInputLayout amountInputLayout;

  /**
   * The five chips are held as separate fields, chip0 to chip4, rather than as a collection, and
   * bind resolves each one by its own id.
   */
  @NonNull
  public final Chip chip0;

  @NonNull
  public final Chip chip1;

  @NonNull
  public final Chip chip2;

  @NonNull
  public final Chip chip3;

  @NonNull
  public final Chip chip4;

  @NonNull
  public final ChipGroup chipGroup;

  /**
   * Typed as LinearLayout, so the view with the chip_layout id must be a LinearLayout or a
   * subclass of it.
   */
  @NonNull
  public final LinearLayout chipLayout;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final View greyBar;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView subText;

  private UpdateFsgAmountDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText amountInput, @NonNull TextInputLayout amountInputLayout,
      @NonNull Chip chip0, @NonNull Chip chip1, @NonNull Chip chip2, @NonNull Chip chip3,
      @NonNull Chip chip4, @NonNull ChipGroup chipGroup, @NonNull LinearLayout chipLayout,
      @NonNull AppCompatButton continueButton, @NonNull View greyBar, @NonNull TextView header,
      @NonNull TextView subText) {
    this.rootView = rootView;
    this.amountInput = amountInput;
    this.amountInputLayout = amountInputLayout;
    this.chip0 = chip0;
    this.chip1 = chip1;
    this.chip2 = chip2;
    this.chip3 = chip3;
    this.chip4 = chip4;
    this.chipGroup = chipGroup;
    this.chipLayout = chipLayout;
    this.continueButton = continueButton;
    this.greyBar = greyBar;
    this.header = header;
    this.subText = subText;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateFsgAmountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, but the inflater does not attach; addView does, only when
    // attachToParent is true, and it then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_update_fsg_amount_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateFsgAmountDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups follow field order, and the first null leaves the block, so later ids such as
    // continue_button are not even looked up.
    missingId: {
      id = R.id.amount_input;
      TextInputEditText amountInput = ViewFinder.findViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.amount_input_layout;
      TextInputLayout amountInputLayout = ViewFinder.findViewById(rootView, id);
      if (amountInputLayout == null) {
        break missingId;
      }

      id = R.id.chip0;
      Chip chip0 = ViewFinder.findViewById(rootView, id);
      if (chip0 == null) {
        break missingId;
      }

      // chip1, chip2, chip3 and chip_group take their ids from io.intercom.android.R, while chip0,
      // chip4 and the other views use the app's R. Each lookup uses whatever int value its field
      // holds.
      id = io.intercom.android.R.id.chip1;
      Chip chip1 = ViewFinder.findViewById(rootView, id);
      if (chip1 == null) {
        break missingId;
      }

      id = io.intercom.android.R.id.chip2;
      Chip chip2 = ViewFinder.findViewById(rootView, id);
      if (chip2 == null) {
        break missingId;
      }

      id = io.intercom.android.R.id.chip3;
      Chip chip3 = ViewFinder.findViewById(rootView, id);
      if (chip3 == null) {
        break missingId;
      }

      id = R.id.chip4;
      Chip chip4 = ViewFinder.findViewById(rootView, id);
      if (chip4 == null) {
        break missingId;
      }

      id = io.intercom.android.R.id.chip_group;
      ChipGroup chipGroup = ViewFinder.findViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chip_layout;
      LinearLayout chipLayout = ViewFinder.findViewById(rootView, id);
      if (chipLayout == null) {
        break missingId;
      }

      id = R.id.continue_button;
      AppCompatButton continueButton = ViewFinder.findViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.grey_bar;
      View greyBar = ViewFinder.findViewById(rootView, id);
      if (greyBar == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewFinder.findViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewFinder.findViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all thirteen lookups succeed. A wrong
      // root type therefore throws ClassCastException rather than the missing-view error.
      return new UpdateFsgAmountDialogBinding((CoordinatorLayout) rootView, amountInput,
          amountInputLayout, chip0, chip1, chip2, chip3, chip4, chipGroup, chipLayout,
          continueButton, greyBar, header, subText);
    }
    // Example: if chip0 is found but chip1 is not, id holds io.intercom.android.R.id.chip1. The
    // message then shows the resource name that getResourceName returns for that value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
