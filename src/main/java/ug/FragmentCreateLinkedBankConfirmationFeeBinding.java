/*
 * Binds fragment_create_linked_bank_confirmation_fee. It holds a progress bar, payment and fee
 * notes, the fee, the receiving bank's name, account name and account number, a learn-more text
 * and a confirm button. inflate delegates to bind, so whether the caller inflates here or passes
 * its own view, the root is cast to LinearLayout and the constructor finds every child once.
 */
package ug;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.beldavik.android.R;

/** The views of fragment_create_linked_bank_confirmation_fee, the account the confirmation fee is paid into. */
public final class FragmentCreateLinkedBankConfirmationFeeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final ProgressBar horizontalPb;
  @NonNull public final TextView paymentNoteText;
  @NonNull public final TextView feeText;
  @NonNull public final TextView bankNameText;
  @NonNull public final TextView accountNameText;
  @NonNull public final TextView accountNumberText;
  @NonNull public final TextView feeNoteText;
  /**
   * Typed as TextView rather than Button, so only TextView methods are reachable without a cast. A
   * click listener still works because every View accepts one.
   */
  @NonNull public final TextView learnMoreButton;
  @NonNull public final Button confirmButton;

  /**
   * An absent id leaves its field null, and a view of another type throws ClassCastException at
   * that assignment.
   */
  private FragmentCreateLinkedBankConfirmationFeeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    horizontalPb = rootView.findViewById(R.id.horizontal_pb);
    paymentNoteText = rootView.findViewById(R.id.payment_note_text);
    feeText = rootView.findViewById(R.id.fee_text);
    bankNameText = rootView.findViewById(R.id.bank_name_text);
    accountNameText = rootView.findViewById(R.id.account_name_text);
    accountNumberText = rootView.findViewById(R.id.account_number_text);
    feeNoteText = rootView.findViewById(R.id.fee_note_text);
    learnMoreButton = rootView.findViewById(R.id.learn_more_button);
    confirmButton = rootView.findViewById(R.id.confirm_button);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateLinkedBankConfirmationFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateLinkedBankConfirmationFeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root for bind to cast; a given parent still
    // provides LayoutParams. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_create_linked_bank_confirmation_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateLinkedBankConfirmationFeeBinding bind(@NonNull View view) {
    return new FragmentCreateLinkedBankConfirmationFeeBinding((LinearLayout) view);
  }
}
