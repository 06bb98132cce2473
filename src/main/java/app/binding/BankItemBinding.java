/*
 * Binds a bank_item layout, whose root must be a CardView, to three text fields: account name,
 * account number and bank name. inflate creates the view tree and passes its root to bind. bind
 * resolves the three children in a fixed order and stops at the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.beldavik.android.R;

import views.ViewFinder;

public final class BankItemBinding {
    private final CardView root;
    public final TextView bankAccountName;
    public final TextView bankAccountNumber;
    public final TextView bankName;

    private BankItemBinding(CardView root, TextView bankAccountName, TextView bankAccountNumber,
            TextView bankName) {
        this.root = root;
        this.bankAccountName = bankAccountName;
        this.bankAccountNumber = bankAccountNumber;
        this.bankName = bankName;
    }

    public CardView getRoot() {
        return root;
    }

    public static BankItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.bank_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BankItemBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so when a break leaves the block it still holds the ID
        // that failed. For example, if bank_account_number is absent, the message names that
        // resource and bank_name is never searched.
        missingId: {
            id = R.id.bank_account_name;
            TextView bankAccountName = ViewFinder.find(rootView, R.id.bank_account_name);
            if (bankAccountName == null) {
                break missingId;
            }

            id = R.id.bank_account_number;
            TextView bankAccountNumber = ViewFinder.find(rootView, R.id.bank_account_number);
            if (bankAccountNumber == null) {
                break missingId;
            }

            id = R.id.bank_name;
            TextView bankName = ViewFinder.find(rootView, R.id.bank_name);
            if (bankName == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded.
            return new BankItemBinding((CardView) rootView, bankAccountName, bankAccountNumber,
                    bankName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
