/*
 * Binds the fragment_transfer_to_bank layout, rooted in a CoordinatorLayout, to eleven child
 * views: five text views (amount, bank, currencyText, processingFee, processingFeeText), two
 * selector views, an arrow image, a grey bar, a continue button and a MaterialTextView named
 * stashText. inflate builds the layout, attaches it when asked and passes the root to bind. bind
 * searches the children in alphabetical order of their IDs and throws a NullPointerException
 * naming the first one it cannot find. The constructor runs only after all eleven are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.google.android.material.textview.MaterialTextView;

import views.ViewFinder;

public final class TransferToBankBinding {
    private final CoordinatorLayout root;
    public final TextView amount;
    public final View amountSelector;
    public final ImageView arrow;
    public final TextView bank;
    public final View bankSelector;
    public final AppCompatButton continueBtn;
    public final TextView currencyText;
    public final View greyBar;
    public final TextView processingFee;
    public final TextView processingFeeText;
    public final MaterialTextView stashText;

    private TransferToBankBinding(CoordinatorLayout root, TextView amount, View amountSelector,
            ImageView arrow, TextView bank, View bankSelector, AppCompatButton continueBtn,
            TextView currencyText, View greyBar, TextView processingFee, TextView processingFeeText,
            MaterialTextView stashText) {
        this.root = root;
        this.amount = amount;
        this.amountSelector = amountSelector;
        this.arrow = arrow;
        this.bank = bank;
        this.bankSelector = bankSelector;
        this.continueBtn = continueBtn;
        this.currencyText = currencyText;
        this.greyBar = greyBar;
        this.processingFee = processingFee;
        this.processingFeeText = processingFeeText;
        this.stashText = stashText;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    public static TransferToBankBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false and then calling addView gives the same tree as attaching
        // directly. It also keeps bind working on the inflated root itself, whereas LayoutInflater
        // returns the parent when told to attach.
        View root = inflater.inflate(R.layout.fragment_transfer_to_bank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TransferToBankBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.amount;
            TextView amount = ViewFinder.find(rootView, R.id.amount);
            if (amount == null) {
                break missingId;
            }

            id = R.id.amount_selector;
            // amountSelector and bankSelector are held as plain View, so callers get no narrower
            // type for them.
            View amountSelector = ViewFinder.find(rootView, R.id.amount_selector);
            if (amountSelector == null) {
                break missingId;
            }

            id = R.id.arrow;
            ImageView arrow = ViewFinder.find(rootView, R.id.arrow);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.bank;
            TextView bank = ViewFinder.find(rootView, R.id.bank);
            if (bank == null) {
                break missingId;
            }

            id = R.id.bank_selector;
            View bankSelector = ViewFinder.find(rootView, R.id.bank_selector);
            if (bankSelector == null) {
                break missingId;
            }

            id = R.id.continue_btn;
            AppCompatButton continueBtn = ViewFinder.find(rootView, R.id.continue_btn);
            if (continueBtn == null) {
                break missingId;
            }

            id = R.id.currency_text;
            TextView currencyText = ViewFinder.find(rootView, R.id.currency_text);
            if (currencyText == null) {
                break missingId;
            }

            id = R.id.grey_bar;
            View greyBar = ViewFinder.find(rootView, R.id.grey_bar);
            if (greyBar == null) {
                break missingId;
            }

            id = R.id.processing_fee;
            TextView processingFee = ViewFinder.find(rootView, R.id.processing_fee);
            if (processingFee == null) {
                break missingId;
            }

            id = R.id.processing_fee_text;
            TextView processingFeeText = ViewFinder.find(rootView, R.id.processing_fee_text);
            if (processingFeeText == null) {
                break missingId;
            }

            id = R.id.stash_text;
            // stashText is the only child typed as MaterialTextView; the other text fields use
            // TextView.
            MaterialTextView stashText = ViewFinder.find(rootView, R.id.stash_text);
            if (stashText == null) {
                break missingId;
            }

            // The eleven views and the root go to the constructor by position. An added view must
            // go into the matching parameter slot, or two fields of the same type, such as amount
            // and bank, could be swapped without a compile error.
            return new TransferToBankBinding((CoordinatorLayout) rootView, amount, amountSelector,
                    arrow, bank, bankSelector, continueBtn, currencyText, greyBar, processingFee,
                    processingFeeText, stashText);
        }
        // For example, a layout lacking continue_btn stops the search at the sixth lookup and the
        // message names continue_btn; currency_text and the later IDs are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
