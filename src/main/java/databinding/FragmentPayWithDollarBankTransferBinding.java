/*
 * Inflates the dollar bank-transfer layout and resolves, in the constructor, its toolbar, confirm
 * button, amount and account-detail texts, intermediary-bank texts and the more/less toggles.
 * inflate is its only factory and builds the binding directly, without a bind method, so a view
 * inflated elsewhere can't be wrapped. It implements ViewBinding through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.beldavik.android.R;

/** The views of fragment_pay_with_dollar_bank_transfer that the dollar bank-transfer sheet reads. */
public final class FragmentPayWithDollarBankTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the AppCompat Toolbar, not the platform one.
   */
  @NonNull public final Toolbar toolbar;
  @NonNull public final Button btnConfirm;
  /**
   * A LinearLayout, so its visibility governs everything nested inside it. The other fields are
   * looked up from the whole root, so this class doesn't show which of them sit inside this group.
   */
  @NonNull public final LinearLayout extraDetailsGroup;
  @NonNull public final TextView tvAmount;
  @NonNull public final TextView tvAccountNumber;
  @NonNull public final TextView tvCurrency;
  @NonNull public final TextView tvAccountName;
  @NonNull public final TextView tvSwiftCode;
  @NonNull public final TextView tvBankAddress;
  @NonNull public final TextView tvBankCountry;
  @NonNull public final TextView tvDisclaimer;
  /**
   * tvMoreDetails and tvLessDetails are two views; switching which one is visible is left to the
   * screen.
   */
  @NonNull public final TextView tvMoreDetails;
  @NonNull public final TextView tvLessDetails;
  @NonNull public final TextView tvIntermediaryAccountNumber;
  @NonNull public final TextView tvIntermediaryAccountName;
  @NonNull public final TextView tvIntermediaryIban;
  @NonNull public final TextView tvIntermediarySwiftCode;

  private FragmentPayWithDollarBankTransferBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    toolbar = rootView.findViewById(R.id.toolbar);
    btnConfirm = rootView.findViewById(R.id.btn_confirm);
    extraDetailsGroup = rootView.findViewById(R.id.extra_details_group);
    tvAmount = rootView.findViewById(R.id.tv_amount);
    tvAccountNumber = rootView.findViewById(R.id.tv_account_number);
    tvCurrency = rootView.findViewById(R.id.tv_currency);
    tvAccountName = rootView.findViewById(R.id.tv_account_name);
    tvSwiftCode = rootView.findViewById(R.id.tv_swift_code);
    tvBankAddress = rootView.findViewById(R.id.tv_bank_address);
    tvBankCountry = rootView.findViewById(R.id.tv_bank_country);
    tvDisclaimer = rootView.findViewById(R.id.tv_disclaimer);
    tvMoreDetails = rootView.findViewById(R.id.tv_more_details);
    tvLessDetails = rootView.findViewById(R.id.tv_less_details);
    // The four intermediary fields are resolved from the root like the others, each needing its id
    // in the layout.
    tvIntermediaryAccountNumber = rootView.findViewById(R.id.tv_intermediary_account_number);
    tvIntermediaryAccountName = rootView.findViewById(R.id.tv_intermediary_account_name);
    tvIntermediaryIban = rootView.findViewById(R.id.tv_intermediary_iban);
    tvIntermediarySwiftCode = rootView.findViewById(R.id.tv_intermediary_swift_code);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayWithDollarBankTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false and attachment is done by hand, so inflate returns the layout's root,
    // which the cast below needs.
    View root = inflater.inflate(R.layout.fragment_pay_with_dollar_bank_transfer, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) parent.addView(root);
    // The LinearLayout cast throws ClassCastException if the layout's root is any other type.
    return new FragmentPayWithDollarBankTransferBinding((LinearLayout) root);
  }
}
