/*
 * Exposes the views of an already inflated fragment_add_bank layout: a progress bar, title texts,
 * the account number, bank and account name fields with their wrapping input layouts, a
 * how-it-works text and a continue button. There is no inflate here, so callers pass bind a view
 * they inflated themselves. bind casts it to LinearLayout, and the constructor resolves each child
 * once.
 */
package ug;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** The views of fragment_add_bank, the account number, bank and account name of the account being added. */
public final class AddBankBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final ProgressBar horizontalPb;
  @NonNull public final TextView setupTitleText;
  @NonNull public final TextView setupSubtitleText;
  /**
   * Each TextInputLayout wraps the TextInputEditText listed after it. The layout is the view that
   * shows hints and errors (TextInputLayout.setError), and the edit field holds the typed text.
   */
  @NonNull public final TextInputLayout accountNumberInputLayout;
  @NonNull public final TextInputEditText accountNumberInput;
  @NonNull public final TextInputLayout chooseBankInputLayout;
  @NonNull public final TextInputEditText chooseBankInput;
  @NonNull public final TextInputLayout accountNameLayout;
  @NonNull public final TextInputEditText accountNameInput;
  @NonNull public final TextView howItWorks;
  @NonNull public final MaterialButton continueBtn;

  /**
   * Every id must be present under the root with the declared type. Otherwise the field is null or
   * the assignment throws ClassCastException.
   */
  private AddBankBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    horizontalPb = rootView.findViewById(R.id.horizontal_pb);
    setupTitleText = rootView.findViewById(R.id.setup_title_text);
    setupSubtitleText = rootView.findViewById(R.id.setup_subtitle_text);
    accountNumberInputLayout = rootView.findViewById(R.id.account_number_input_layout);
    accountNumberInput = rootView.findViewById(R.id.account_number_input);
    chooseBankInputLayout = rootView.findViewById(R.id.choose_bank_input_layout);
    chooseBankInput = rootView.findViewById(R.id.choose_bank_input);
    accountNameLayout = rootView.findViewById(R.id.account_name_layout);
    accountNameInput = rootView.findViewById(R.id.account_name_input);
    howItWorks = rootView.findViewById(R.id.how_it_works);
    continueBtn = rootView.findViewById(R.id.continue_btn);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddBankBinding bind(@NonNull View view) {
    // Throws ClassCastException if the view is not a LinearLayout. The view must already contain
    // every id the constructor looks up.
    return new AddBankBinding((LinearLayout) view);
  }
}
