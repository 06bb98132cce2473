/*
 * Gives typed access to the intermediary bank form in fragment_add_intermediary_bank. The SWIFT
 * code, bank name, address, ABA number and account number each come as an input field plus the
 * TextInputLayout wrapping it, followed by a continue button. Callers inflate the layout
 * themselves and pass its root to bind, which casts it to LinearLayout. The constructor then
 * resolves all eleven views once.
 */
package ug;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** The views of fragment_add_intermediary_bank, the bank a dollar account's transfers pass through. */
public final class FragmentAddIntermediaryBankBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields come in pairs, each layout followed by the edit field inside it. The layout carries
   * hint and error state through TextInputLayout; the edit field holds the entered text.
   */
  @NonNull public final TextInputLayout intermediaryBankSwiftCodeTextInputLayout;
  @NonNull public final TextInputEditText swiftCodeInput;
  @NonNull public final TextInputLayout intermediaryBankNameTextInputLayout;
  @NonNull public final TextInputEditText bankNameInput;
  @NonNull public final TextInputLayout intermediaryBankAddressTextInputLayout;
  @NonNull public final TextInputEditText bankAddressInput;
  @NonNull public final TextInputLayout intermediaryBankAbaNumberTextInputLayout;
  @NonNull public final TextInputEditText bankAbaNumberInput;
  @NonNull public final TextInputLayout intermediaryBankAccountNumberTextInputLayout;
  @NonNull public final TextInputEditText accountNumberInput;
  @NonNull public final MaterialButton continueBtn;

  /**
   * The layout must contain a view of the declared type for each id. An absent id leaves its field
   * null, and a mismatched type throws ClassCastException.
   */
  private FragmentAddIntermediaryBankBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    intermediaryBankSwiftCodeTextInputLayout = rootView.findViewById(R.id.intermediary_bank_swift_code_text_input_layout);
    swiftCodeInput = rootView.findViewById(R.id.swift_code_input);
    intermediaryBankNameTextInputLayout = rootView.findViewById(R.id.intermediary_bank_name_text_input_layout);
    bankNameInput = rootView.findViewById(R.id.bank_name_input);
    intermediaryBankAddressTextInputLayout = rootView.findViewById(R.id.intermediary_bank_address_text_input_layout);
    bankAddressInput = rootView.findViewById(R.id.bank_address_input);
    intermediaryBankAbaNumberTextInputLayout = rootView.findViewById(R.id.intermediary_bank_aba_number_text_input_layout);
    bankAbaNumberInput = rootView.findViewById(R.id.bank_aba_number_input);
    intermediaryBankAccountNumberTextInputLayout = rootView.findViewById(R.id.intermediary_bank_account_number_text_input_layout);
    accountNumberInput = rootView.findViewById(R.id.account_number_input);
    continueBtn = rootView.findViewById(R.id.continue_btn);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddIntermediaryBankBinding bind(@NonNull View view) {
    // A view that is not a LinearLayout fails with ClassCastException before any lookup runs.
    return new FragmentAddIntermediaryBankBinding((LinearLayout) view);
  }
}
