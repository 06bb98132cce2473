/*
 * Binds the views of fragment_add_bank_review that show an account's fields and its confirm
 * button, looking each up once by id under a LinearLayout root. Only bind is offered, so the
 * caller must already have inflated the layout. The constructor does all the lookups at that
 * moment.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.beldavik.android.R;

/** The views of fragment_add_bank_review, the dollar account's details before it is saved. */
public final class AddBankReviewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final TextView bankNameText;
  @NonNull public final TextView accountNumberText;
  @NonNull public final TextView accountNameText;
  @NonNull public final TextView bvnText;
  @NonNull public final TextView bankCodeText;
  @NonNull public final TextView accountTypeText;
  @NonNull public final TextView currencyText;
  @NonNull public final TextView countryText;
  @NonNull public final TextView swiftCodeText;
  @NonNull public final Button confirmButton;

  /**
   * Nine text fields and the confirm button are resolved here. Each id must be present beneath
   * rootView for its field to refer to a view.
   */
  private AddBankReviewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    bankNameText = rootView.findViewById(R.id.bank_name_text);
    accountNumberText = rootView.findViewById(R.id.account_number_text);
    accountNameText = rootView.findViewById(R.id.account_name_text);
    bvnText = rootView.findViewById(R.id.bvn_text);
    bankCodeText = rootView.findViewById(R.id.bank_code_text);
    accountTypeText = rootView.findViewById(R.id.account_type_text);
    currencyText = rootView.findViewById(R.id.currency_text);
    countryText = rootView.findViewById(R.id.country_text);
    swiftCodeText = rootView.findViewById(R.id.swift_code_text);
    confirmButton = rootView.findViewById(R.id.confirm_button);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddBankReviewBinding bind(@NonNull View view) {
    // The cast requires the given view to be a LinearLayout; otherwise a ClassCastException is
    // thrown before any lookup.
    return new AddBankReviewBinding((LinearLayout) view);
  }
}
