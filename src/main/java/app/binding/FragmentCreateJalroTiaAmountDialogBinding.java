/*
 * Holds typed references to the views of the fragment_create_jalro_tia_amount_dialog layout under
 * a LinearLayout root. inflate inflates the layout without attaching, adds it to parent when
 * asked, and passes the root to bind. bind casts the root and hands it to the private constructor.
 * The constructor does every view lookup itself, so creating an instance and resolving its views
 * happen in one step.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldavik.android.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of fragment_create_jalro_tia_amount_dialog: the USD plan's amount chips or typed amount, and its frequency.
 */
public final class FragmentCreateJalroTiaAmountDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final LinearLayout amountLayout;
  @NonNull public final TextInputEditText amountInput;
  @NonNull public final TextInputLayout amountInputLayout;
  @NonNull public final ChipGroup chipGroup;
  /**
   * chip_layout is kept as a plain View, so any view type carrying that id fits.
   */
  @NonNull public final View chipLayout;
  @NonNull public final Button continueButton;
  @NonNull public final Chip frequencyChip;

  private FragmentCreateJalroTiaAmountDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // findViewById searches the root and its descendants and returns the first match. Its generic
    // result is cast to each field's type, so a view of the wrong type under one of these ids
    // throws ClassCastException here.
    this.amountLayout = rootView.findViewById(R.id.amount_layout);
    this.amountInput = rootView.findViewById(R.id.amount_input);
    this.amountInputLayout = rootView.findViewById(R.id.amount_input_layout);
    this.chipGroup = rootView.findViewById(R.id.chip_group);
    this.chipLayout = rootView.findViewById(R.id.chip_layout);
    this.continueButton = rootView.findViewById(R.id.continue_button);
    this.frequencyChip = rootView.findViewById(R.id.frequency_chip);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateJalroTiaAmountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_create_jalro_tia_amount_dialog, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateJalroTiaAmountDialogBinding bind(@NonNull View rootView) {
    return new FragmentCreateJalroTiaAmountDialogBinding((LinearLayout) rootView);
  }
}
