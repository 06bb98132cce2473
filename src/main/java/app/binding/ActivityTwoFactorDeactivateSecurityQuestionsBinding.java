package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import views.ViewFinder;

/**
 * ActivityTwoFactorDeactivateSecurityQuestionsBinding.
 * Generated from {@code activity_two_factor_deactivate_security_questions.xml}.
 */
public final class ActivityTwoFactorDeactivateSecurityQuestionsBinding {
    /**
     * Root CoordinatorLayout of activity_two_factor_deactivate_security_questions, returned by
     * getRoot.
     */
    private final CoordinatorLayout root;

    /**
     * Answer 1 field.
     */
    @NonNull
    public final TextInputEditText answer1;

    /**
     * Answer 2 field.
     */
    @NonNull
    public final TextInputEditText answer2;

    /**
     * Security question 1 answer layout.
     */
    @NonNull
    public final TextInputLayout answerLayout1;

    /**
     * Security question 2 answer layout.
     */
    @NonNull
    public final TextInputLayout answerLayout2;

    /**
     * Contact us text.
     */
    @NonNull
    public final TextView contactUs;

    /**
     * Done button.
     */
    @NonNull
    public final AppCompatButton doneButton;

    /**
     * Registration toolbar.
     */
    @NonNull
    public final MaterialToolbar registrationToolbar;

    /**
     * Reset security questions text.
     */
    @NonNull
    public final TextView resetSecurityQuestions;

    /**
     * answer1 and answer2, and answerLayout1 and answerLayout2, share types pairwise. Swapping
     * arguments here or at the call in bind compiles but binds the wrong field.
     */
    private ActivityTwoFactorDeactivateSecurityQuestionsBinding(CoordinatorLayout root, TextInputEditText answer1, TextInputEditText answer2, TextInputLayout answerLayout1, TextInputLayout answerLayout2, TextView contactUs, AppCompatButton doneButton, MaterialToolbar registrationToolbar, TextView resetSecurityQuestions) {
        this.root = root;
        this.answer1 = answer1;
        this.answer2 = answer2;
        this.answerLayout1 = answerLayout1;
        this.answerLayout2 = answerLayout2;
        this.contactUs = contactUs;
        this.doneButton = doneButton;
        this.registrationToolbar = registrationToolbar;
        this.resetSecurityQuestions = resetSecurityQuestions;
    }

    /**
     * @return The root view of generated binding.
     */
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Binds the given root view into generated binding.
     *
     * @param view The root view of binding.
     * @return instance of generated binding.
     * @throws NullPointerException If required views are not found.
     */
    @NonNull
    public static ActivityTwoFactorDeactivateSecurityQuestionsBinding bind(@NonNull View view) {
        // Lookups run in the order below. The first view missing ends the bind with a
        // NullPointerException naming its id, so a partial binding is never returned.
        int viewId = R.id.answer_1;
        TextInputEditText answer1 = ViewFinder.findView(view, viewId);
        if (answer1 == null) {
            // getResourceName builds the "package:type/entry" text for the message. An id unknown
            // to the resources throws Resources.NotFoundException instead.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.answer_2;
        TextInputEditText answer2 = ViewFinder.findView(view, viewId);
        if (answer2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // The edit fields and their TextInputLayouts are bound by separate ids. Nothing here
        // checks that answer_1 sits inside answer_layout_1.
        viewId = R.id.answer_layout_1;
        TextInputLayout answerLayout1 = ViewFinder.findView(view, viewId);
        if (answerLayout1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.answer_layout_2;
        TextInputLayout answerLayout2 = ViewFinder.findView(view, viewId);
        if (answerLayout2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.contact_us;
        TextView contactUs = ViewFinder.findView(view, viewId);
        if (contactUs == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.done_button;
        AppCompatButton doneButton = ViewFinder.findView(view, viewId);
        if (doneButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.registration_toolbar;
        MaterialToolbar registrationToolbar = ViewFinder.findView(view, viewId);
        if (registrationToolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.reset_security_questions;
        TextView resetSecurityQuestions = ViewFinder.findView(view, viewId);
        if (resetSecurityQuestions == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // The cast follows all lookups, so missing children are reported before a root that is not
        // a CoordinatorLayout, which throws ClassCastException.
        return new ActivityTwoFactorDeactivateSecurityQuestionsBinding((CoordinatorLayout) view,
                answer1,
                answer2,
                answerLayout1,
                answerLayout2,
                contactUs,
                doneButton,
                registrationToolbar,
                resetSecurityQuestions
        );
    }

    /**
     * Inflates the layout into generated binding.
     *
     * @param inflater The layout inflater.
     * @return instance of generated binding.
     */
    @NonNull
    public static ActivityTwoFactorDeactivateSecurityQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's layout_* attributes are not resolved against any
        // parent LayoutParams and nothing is attached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout into generated binding with the given parent, and binds the given root view into generated binding.
     * <p>
     * When attachToParent is true, parent should not be null.
     *
     * @param inflater The layout inflater.
     * @param parent The parent container.
     * @param attachToParent Whether to attach the inflated hierarchy to the parent.
     * @return instance of generated binding.
     */
    @NonNull
    public static ActivityTwoFactorDeactivateSecurityQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false. Attachment happens only through the addView below, after
        // parent has supplied LayoutParams for inflation.
        View view = inflater.inflate(R.layout.activity_two_factor_deactivate_security_questions, parent, false);
        if (attachToParent) {
            // The view is attached before bind runs. If a required child is missing, the exception
            // is thrown with the view already in parent.
            parent.addView(view);
        }
        return bind(view);
    }
}
