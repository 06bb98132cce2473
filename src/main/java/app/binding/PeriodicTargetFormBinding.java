/*
 * Binds a form rooted at a LinearLayout with two parallel sections, periodic and target. Each
 * section has a ChipGroup, four numbered chips, a custom chip, and a TextInputEditText with its
 * TextInputLayout; the form also has a header, sub text and a continue button. bind finds all
 * nineteen children by ID in a fixed order, stops at the first that is absent and throws a
 * NullPointerException naming it. Otherwise it passes the children and the cast root to the
 * private constructor, so each public field of a returned binding is non-null.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class PeriodicTargetFormBinding {
  /**
   * This is the root given to bind, cast to LinearLayout. Another root type throws a
   * ClassCastException, but only after all nineteen children have been found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final ChipGroup periodicAmountChips;

  @NonNull
  public final TextInputEditText periodicAmountInput;

  @NonNull
  public final TextInputLayout periodicAmountInputLayout;

  @NonNull
  public final Chip periodicChip1;

  @NonNull
  public final Chip periodicChip2;

  @NonNull
  public final Chip periodicChip3;

  @NonNull
  public final Chip periodicChip4;

  @NonNull
  public final Chip periodicChipCustom;

  @NonNull
  public final TextView subText;

  @NonNull
  public final ChipGroup targetAmountChips;

  @NonNull
  public final TextInputEditText targetAmountInput;

  @NonNull
  public final TextInputLayout targetAmountInputLayout;

  @NonNull
  public final Chip targetChip1;

  @NonNull
  public final Chip targetChip2;

  @NonNull
  public final Chip targetChip3;

  @NonNull
  public final Chip targetChip4;

  @NonNull
  public final Chip targetChipCustom;

  /**
   * The constructor is private, so bind is the only way shown to create an instance; it receives
   * views that bind has already checked for null.
   */
  private PeriodicTargetFormBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton continueButton, @NonNull TextView header,
      @NonNull ChipGroup periodicAmountChips, @NonNull TextInputEditText periodicAmountInput,
      @NonNull TextInputLayout periodicAmountInputLayout, @NonNull Chip periodicChip1,
      @NonNull Chip periodicChip2, @NonNull Chip periodicChip3, @NonNull Chip periodicChip4,
      @NonNull Chip periodicChipCustom, @NonNull TextView subText,
      @NonNull ChipGroup targetAmountChips, @NonNull TextInputEditText targetAmountInput,
      @NonNull TextInputLayout targetAmountInputLayout, @NonNull Chip targetChip1,
      @NonNull Chip targetChip2, @NonNull Chip targetChip3, @NonNull Chip targetChip4,
      @NonNull Chip targetChipCustom) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.header = header;
    this.periodicAmountChips = periodicAmountChips;
    this.periodicAmountInput = periodicAmountInput;
    this.periodicAmountInputLayout = periodicAmountInputLayout;
    this.periodicChip1 = periodicChip1;
    this.periodicChip2 = periodicChip2;
    this.periodicChip3 = periodicChip3;
    this.periodicChip4 = periodicChip4;
    this.periodicChipCustom = periodicChipCustom;
    this.subText = subText;
    this.targetAmountChips = targetAmountChips;
    this.targetAmountInput = targetAmountInput;
    this.targetAmountInputLayout = targetAmountInputLayout;
    this.targetChip1 = targetChip1;
    this.targetChip2 = targetChip2;
    this.targetChip3 = targetChip3;
    this.targetChip4 = targetChip4;
    this.targetChipCustom = targetChipCustom;
  }

  /**
   * Each step records its ID in id, searches under rootView, and breaks out of the labeled block
   * on null. The two sections are searched in the order their fields are declared, so a layout
   * missing several views reports only the earliest one in this sequence.
   */
  @NonNull
  public static PeriodicTargetFormBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // break missingId jumps to the first statement after this block and skips the return. Java
    // requires id to be definitely assigned there, which holds because every path to a break sets
    // id first.
    missingId: {
      id = R.id.continue_button;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, R.id.continue_button);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, R.id.header);
      if (header == null) {
        break missingId;
      }

      id = R.id.periodic_amount_chips;
      ChipGroup periodicAmountChips = ViewBindings.findChildViewById(rootView, R.id.periodic_amount_chips);
      if (periodicAmountChips == null) {
        break missingId;
      }

      id = R.id.periodic_amount_input;
      TextInputEditText periodicAmountInput = ViewBindings.findChildViewById(rootView, R.id.periodic_amount_input);
      if (periodicAmountInput == null) {
        break missingId;
      }

      // For example, if the first four lookups succeed but periodic_amount_input_layout is absent,
      // id equals R.id.periodic_amount_input_layout at the break. The message ends with that entry
      // name, and none of the chips are searched.
      id = R.id.periodic_amount_input_layout;
      TextInputLayout periodicAmountInputLayout = ViewBindings.findChildViewById(rootView, R.id.periodic_amount_input_layout);
      if (periodicAmountInputLayout == null) {
        break missingId;
      }

      id = R.id.periodic_chip1;
      Chip periodicChip1 = ViewBindings.findChildViewById(rootView, R.id.periodic_chip1);
      if (periodicChip1 == null) {
        break missingId;
      }

      id = R.id.periodic_chip2;
      Chip periodicChip2 = ViewBindings.findChildViewById(rootView, R.id.periodic_chip2);
      if (periodicChip2 == null) {
        break missingId;
      }

      id = R.id.periodic_chip3;
      Chip periodicChip3 = ViewBindings.findChildViewById(rootView, R.id.periodic_chip3);
      if (periodicChip3 == null) {
        break missingId;
      }

      id = R.id.periodic_chip4;
      Chip periodicChip4 = ViewBindings.findChildViewById(rootView, R.id.periodic_chip4);
      if (periodicChip4 == null) {
        break missingId;
      }

      // The custom chip is required just like the numbered ones. If any one of the nineteen views
      // is absent, the whole bind is aborted.
      id = R.id.periodic_chip_custom;
      Chip periodicChipCustom = ViewBindings.findChildViewById(rootView, R.id.periodic_chip_custom);
      if (periodicChipCustom == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewBindings.findChildViewById(rootView, R.id.sub_text);
      if (subText == null) {
        break missingId;
      }

      id = R.id.target_amount_chips;
      ChipGroup targetAmountChips = ViewBindings.findChildViewById(rootView, R.id.target_amount_chips);
      if (targetAmountChips == null) {
        break missingId;
      }

      id = R.id.target_amount_input;
      TextInputEditText targetAmountInput = ViewBindings.findChildViewById(rootView, R.id.target_amount_input);
      if (targetAmountInput == null) {
        break missingId;
      }

      id = R.id.target_amount_input_layout;
      TextInputLayout targetAmountInputLayout = ViewBindings.findChildViewById(rootView, R.id.target_amount_input_layout);
      if (targetAmountInputLayout == null) {
        break missingId;
      }

      id = R.id.target_chip1;
      Chip targetChip1 = ViewBindings.findChildViewById(rootView, R.id.target_chip1);
      if (targetChip1 == null) {
        break missingId;
      }

      id = R.id.target_chip2;
      Chip targetChip2 = ViewBindings.findChildViewById(rootView, R.id.target_chip2);
      if (targetChip2 == null) {
        break missingId;
      }

      id = R.id.target_chip3;
      Chip targetChip3 = ViewBindings.findChildViewById(rootView, R.id.target_chip3);
      if (targetChip3 == null) {
        break missingId;
      }

      id = R.id.target_chip4;
      Chip targetChip4 = ViewBindings.findChildViewById(rootView, R.id.target_chip4);
      if (targetChip4 == null) {
        break missingId;
      }

      id = R.id.target_chip_custom;
      Chip targetChipCustom = ViewBindings.findChildViewById(rootView, R.id.target_chip_custom);
      if (targetChipCustom == null) {
        break missingId;
      }

      // The root is cast here, after the lookups, so a wrong root type surfaces as a
      // ClassCastException only when every child exists.
      return new PeriodicTargetFormBinding((LinearLayout) rootView, continueButton, header,
          periodicAmountChips, periodicAmountInput, periodicAmountInputLayout, periodicChip1,
          periodicChip2, periodicChip3, periodicChip4, periodicChipCustom, subText,
          targetAmountChips, targetAmountInput, targetAmountInputLayout, targetChip1, targetChip2,
          targetChip3, targetChip4, targetChipCustom);
    }
    // getResourceName turns the integer in id into its package:type/entry name for the message. An
    // ID unknown to the resources would make this call throw a Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
