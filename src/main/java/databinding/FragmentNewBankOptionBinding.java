/*
 * Wraps the new-bank-option layout, rooted at a LinearLayout. The constructor resolves, once, its
 * two text inputs with their TextInputLayouts, the account-name views, the fee text and the
 * continue button. bind is the only factory, so the caller inflates the layout.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import com.beldavik.android.R;

/** The views of fragment_new_bank_option: the account number, the bank, the looked-up name, the fee and Continue. */
public final class FragmentNewBankOptionBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final com.google.android.material.button.MaterialButton continueBtn;
  /**
   * Each TextInputLayout field wraps its matching edit field: errors and hints go on the layout,
   * and typed text is read from the input.
   */
  @NonNull public final com.google.android.material.textfield.TextInputLayout accountNumberLayout;
  @NonNull public final com.google.android.material.textfield.TextInputEditText accountNumberInput;
  /**
   * accountName and accountNameLabel are separate views; nothing here ties their visibility
   * together.
   */
  @NonNull public final android.widget.TextView accountName;
  @NonNull public final android.widget.TextView accountNameLabel;
  @NonNull public final android.widget.TextView feeText;
  @NonNull public final com.google.android.material.textfield.TextInputLayout bankNameLayout;
  @NonNull public final com.google.android.material.textfield.TextInputEditText bankNameInput;

  private FragmentNewBankOptionBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    continueBtn = rootView.findViewById(R.id.continue_btn);
    accountNumberLayout = rootView.findViewById(R.id.account_number_layout);
    accountNumberInput = rootView.findViewById(R.id.account_number_input);
    accountName = rootView.findViewById(R.id.account_name);
    accountNameLabel = rootView.findViewById(R.id.account_name_label);
    feeText = rootView.findViewById(R.id.fee_text);
    bankNameLayout = rootView.findViewById(R.id.bank_name_layout);
    bankNameInput = rootView.findViewById(R.id.bank_name_input);
  }

  @NonNull public android.widget.LinearLayout getRoot() { return rootView; }

  /**
   * Throws ClassCastException if the root isn't a LinearLayout.
   */
  @NonNull public static FragmentNewBankOptionBinding bind(@NonNull View view) { return new FragmentNewBankOptionBinding((android.widget.LinearLayout) view); }
}
