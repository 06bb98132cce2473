/*
 * Binds the savings summary layout: a ConstraintLayout holding a create button, texts for
 * frequency, interest rate, savings and target, a title, one more text and four plain Views. bind
 * looks up fourteen children by id in a fixed order. It either returns a binding holding every one
 * or throws a NullPointerException naming the first id it could not find. Construction goes only
 * through bind, so the caller must inflate the layout and hand its root in; fields are final and
 * set once.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;

public final class SavingsSummaryBinding {
    /**
     * The layout root. bind casts the given view to ConstraintLayout only after all lookups
     * succeed, so a missing child is reported before a wrong root type.
     */
    private final ConstraintLayout root;

    public final AppCompatButton createButton;

    public final TextView frequency;

    /**
     * Declared as plain View, so bind accepts any view class under frequency_div; the same holds
     * for view1 to view3.
     */
    public final View frequencyDivider;

    public final TextView interestRate;

    public final TextView interestRateText;

    public final TextView savings;

    public final TextView savingsText;

    public final TextView target;

    public final TextView targetText;

    public final TextView textView17;

    public final TextView title;

    public final View view1;

    public final View view2;

    public final View view3;

    /**
     * Takes all fourteen children in bind's lookup order and stores each unchanged.
     */
    private SavingsSummaryBinding(ConstraintLayout root, AppCompatButton createButton,
            TextView frequency, View frequencyDivider, TextView interestRate,
            TextView interestRateText, TextView savings, TextView savingsText, TextView target,
            TextView targetText, TextView textView17, TextView title, View view1, View view2,
            View view3) {
        this.root = root;
        this.createButton = createButton;
        this.frequency = frequency;
        this.frequencyDivider = frequencyDivider;
        this.interestRate = interestRate;
        this.interestRateText = interestRateText;
        this.savings = savings;
        this.savingsText = savingsText;
        this.target = target;
        this.targetText = targetText;
        this.textView17 = textView17;
        this.title = title;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
    }

    public static SavingsSummaryBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // If any lookup returns null, the break exits with id holding that view's id. For example,
        // when savingsText is absent, id is R.id.savingsText, the lookups from target onward are
        // skipped, and the throw below names it.
        missingId: {
            id = R.id.createButton;
            AppCompatButton createButton = ViewBindings.findChildViewById(rootView, id);
            if (createButton == null) {
                break missingId;
            }

            id = R.id.frequency;
            TextView frequency = ViewBindings.findChildViewById(rootView, id);
            if (frequency == null) {
                break missingId;
            }

            id = R.id.frequency_div;
            View frequencyDivider = ViewBindings.findChildViewById(rootView, id);
            if (frequencyDivider == null) {
                break missingId;
            }

            id = R.id.interest_rate;
            TextView interestRate = ViewBindings.findChildViewById(rootView, id);
            if (interestRate == null) {
                break missingId;
            }

            id = R.id.interest_rate_text;
            TextView interestRateText = ViewBindings.findChildViewById(rootView, id);
            if (interestRateText == null) {
                break missingId;
            }

            id = R.id.savings;
            TextView savings = ViewBindings.findChildViewById(rootView, id);
            if (savings == null) {
                break missingId;
            }

            id = R.id.savingsText;
            TextView savingsText = ViewBindings.findChildViewById(rootView, id);
            if (savingsText == null) {
                break missingId;
            }

            id = R.id.target;
            TextView target = ViewBindings.findChildViewById(rootView, id);
            if (target == null) {
                break missingId;
            }

            id = R.id.targetText;
            TextView targetText = ViewBindings.findChildViewById(rootView, id);
            if (targetText == null) {
                break missingId;
            }

            id = R.id.textView17;
            TextView textView17 = ViewBindings.findChildViewById(rootView, id);
            if (textView17 == null) {
                break missingId;
            }

            id = io.intercom.android.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.view1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.view3;
            View view3 = ViewBindings.findChildViewById(rootView, id);
            if (view3 == null) {
                break missingId;
            }

            // All fourteen views were found when control reaches this line. A root that is not a
            // ConstraintLayout still fails here with ClassCastException.
            return new SavingsSummaryBinding((ConstraintLayout) rootView, createButton, frequency,
                    frequencyDivider, interestRate, interestRateText, savings, savingsText, target,
                    targetText, textView17, title, view1, view2, view3);
        }
        // Converts the recorded id to its resource name for the message, resolving it through the
        // resources of rootView's context.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
