/*
 * Binds an already inflated add-bank-account layout whose root is a ConstraintLayout. It exposes
 * the account number field and its wrapping TextInputLayout, the continue button and two header
 * texts. bind checks five child ids in a fixed order and builds the binding only when all of them
 * are found. The root is held twice: privately as rootView and publicly as contentLayout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldavik.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import views.ViewFinder;

public final class AddBankAccountBinding {
    private final ConstraintLayout rootView;
    public final TextInputEditText accountNumberInput;
    public final TextInputLayout accountNumberInputLayout;
    public final AppCompatButton addBankContinueBtn;
    /**
     * Refers to the same object as rootView, because bind passes the root for both parameters.
     */
    public final ConstraintLayout contentLayout;
    public final TextView header;
    public final TextView subHeader;

    private AddBankAccountBinding(ConstraintLayout constraintLayout, TextInputEditText textInputEditText, TextInputLayout textInputLayout, AppCompatButton appCompatButton, TextView textView, ConstraintLayout constraintLayout2, TextView textView2) {
        this.rootView = constraintLayout;
        this.accountNumberInput = textInputEditText;
        this.accountNumberInputLayout = textInputLayout;
        this.addBankContinueBtn = appCompatButton;
        this.contentLayout = constraintLayout2;
        this.header = textView;
        this.subHeader = textView2;
    }

    public static AddBankAccountBinding bind(View view) {
        // n tracks the current id so the throw below reports the first one missing. If
        // account_number_input_layout is absent, the message names that id, and the later ids are
        // never looked up.
        int n = R.id.account_number_input;
        TextInputEditText textInputEditText = (TextInputEditText)ViewFinder.findChildViewById(view, n);
        if (textInputEditText != null) {
            n = R.id.account_number_input_layout;
            TextInputLayout textInputLayout = (TextInputLayout)ViewFinder.findChildViewById(view, n);
            if (textInputLayout != null) {
                n = R.id.add_bank_continue_btn;
                AppCompatButton appCompatButton = (AppCompatButton)ViewFinder.findChildViewById(view, n);
                if (appCompatButton != null) {
                    n = R.id.header;
                    TextView textView = (TextView)ViewFinder.findChildViewById(view, n);
                    if (textView != null) {
                        // The root is cast before sub_header is checked, so a root of the wrong
                        // type throws ClassCastException even when sub_header would also be
                        // missing.
                        ConstraintLayout constraintLayout = (ConstraintLayout)view;
                        n = R.id.sub_header;
                        TextView textView2 = (TextView)ViewFinder.findChildViewById(view, n);
                        if (textView2 != null) {
                            return new AddBankAccountBinding(constraintLayout, textInputEditText, textInputLayout, appCompatButton, textView, constraintLayout, textView2);
                        }
                    }
                }
            }
        }
        // Getting here means one lookup returned null; the message carries the resource name of
        // that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }
}
