/*
 * Typed handles for fragment_bank_transfer_option: the account number, the account name and a copy
 * button in a LinearLayout root. inflate builds the tree and hands it to bind, which looks the
 * three views up in a fixed order and builds the binding only when all of them are present. Every
 * field of an instance is therefore non-null, and any gap ends in a NullPointerException that
 * names the first missing id.
 */
package u5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.beldavik.android.R;
import views.ViewFinder;

/**
 * Typed references for the stash's personal account for bank transfers, with a copy button.
 */
public final class BankTransferOptionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bankAccountNumber;

  @NonNull
  public final TextView bankAccountName;

  @NonNull
  public final MaterialButton copyButton;

  private BankTransferOptionBinding(@NonNull LinearLayout rootView, @NonNull TextView bankAccountNumber, @NonNull TextView bankAccountName, @NonNull MaterialButton copyButton) {
    this.rootView = rootView;
    this.bankAccountNumber = bankAccountNumber;
    this.bankAccountName = bankAccountName;
    this.copyButton = copyButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankTransferOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankTransferOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root itself, which bind needs; when
    // attachToParent is true the root is added by hand, and a null parent then throws.
    View root = inflater.inflate(R.layout.fragment_bank_transfer_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankTransferOptionBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was missing.
    // For example, if bank_account_number is found but bank_account_name is not, the break leaves
    // id at R.id.bank_account_name, and copy_button is never looked up.
    missingId: {
      id = R.id.bank_account_number;
      TextView bankAccountNumber = ViewFinder.findChildViewById(rootView, id);
      if (bankAccountNumber == null) {
        break missingId;
      }
      id = R.id.bank_account_name;
      TextView bankAccountName = ViewFinder.findChildViewById(rootView, id);
      if (bankAccountName == null) {
        break missingId;
      }
      id = R.id.copy_button;
      MaterialButton copyButton = ViewFinder.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }
      // Reached only when all three lookups succeeded; the cast throws if the root is not a
      // LinearLayout.
      return new BankTransferOptionBinding((LinearLayout) rootView, bankAccountNumber, bankAccountName, copyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
