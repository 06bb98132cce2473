/*
 * Binds a USD withdrawal amount screen with a CoordinatorLayout root. It exposes an amount input,
 * a balance text, a continue button, a currency sign, header and info texts, and two untyped
 * views. bind looks up eight child ids in order, nested so each runs only after the previous one
 * was found, and throws with the resource name of the first missing id. inflate creates the
 * fragment layout, optionally attaches it to a parent and then binds it; getRoot returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.google.android.material.textfield.TextInputEditText;

import views.ViewFinder;

public final class UsdWithdrawalAmountBinding {
    private final CoordinatorLayout rootView;
    public final TextInputEditText amountInput;
    /**
     * Held as a plain View, so bind accepts any view type for amount_view without a cast.
     */
    public final View amountView;
    public final TextView balance;
    public final AppCompatButton continueBtn;
    public final TextView currencySign;
    /**
     * Also a plain View, so greyBar is looked up without a cast.
     */
    public final View greyBar;
    public final TextView header;
    public final TextView infoText;

    private UsdWithdrawalAmountBinding(CoordinatorLayout coordinatorLayout, TextInputEditText textInputEditText, View view, TextView textView, AppCompatButton appCompatButton, TextView textView2, View view2, TextView textView3, TextView textView4) {
        this.rootView = coordinatorLayout;
        this.amountInput = textInputEditText;
        this.amountView = view;
        this.balance = textView;
        this.continueBtn = appCompatButton;
        this.currencySign = textView2;
        this.greyBar = view2;
        this.header = textView3;
        this.infoText = textView4;
    }

    public static UsdWithdrawalAmountBinding bind(View view) {
        // n follows the lookups. If currency_sign is missing, the four earlier checks have passed,
        // and the message names currency_sign.
        int n = R.id.amount_input;
        TextInputEditText textInputEditText = (TextInputEditText)ViewFinder.findChildViewById(view, n);
        if (textInputEditText != null) {
            n = R.id.amount_view;
            // Unlike the typed lookups there is no cast here, so this step fails only if the view
            // is absent.
            View view2 = ViewFinder.findChildViewById(view, n);
            if (view2 != null) {
                n = R.id.balance;
                TextView textView = (TextView)ViewFinder.findChildViewById(view, n);
                if (textView != null) {
                    n = R.id.continue_btn;
                    AppCompatButton appCompatButton = (AppCompatButton)ViewFinder.findChildViewById(view, n);
                    if (appCompatButton != null) {
                        n = R.id.currency_sign;
                        TextView textView2 = (TextView)ViewFinder.findChildViewById(view, n);
                        if (textView2 != null) {
                            n = R.id.grey_bar;
                            View view3 = ViewFinder.findChildViewById(view, n);
                            if (view3 != null) {
                                n = R.id.header;
                                TextView textView3 = (TextView)ViewFinder.findChildViewById(view, n);
                                if (textView3 != null) {
                                    n = R.id.info_text;
                                    TextView textView4 = (TextView)ViewFinder.findChildViewById(view, n);
                                    if (textView4 != null) {
                                        // The root is cast only after all eight children are
                                        // found; a root of another type throws ClassCastException
                                        // here.
                                        return new UsdWithdrawalAmountBinding((CoordinatorLayout)view, textInputEditText, view2, textView, appCompatButton, textView2, view3, textView3, textView4);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }

    public static UsdWithdrawalAmountBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
        // attachToRoot false keeps the returned view as the fragment layout's root. When bl is
        // true the view is added to viewGroup, which must then not be null.
        View view = layoutInflater.inflate(R.layout.fragment_usd_withdrawal_amount, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return UsdWithdrawalAmountBinding.bind(view);
    }

    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
