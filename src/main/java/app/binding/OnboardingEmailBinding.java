/*
 * Binds seven child views of a layout rooted in a ConstraintLayout: an email text field and a
 * TextInputLayout, a start button, an icon, a LinearLayout and two texts. There is no inflate
 * method, so the caller inflates the layout and passes its root to bind. bind checks the IDs in a
 * fixed order and casts each to its field type. Only when all seven are found is the binding
 * built, and getRoot then returns that same root view. The first lookup that returns null stops
 * the chain, and its resource name is thrown in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldavik.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import views.ViewFinder;

/**
 * A view binding class for the views of an inflated layout.
 *
 * This class caches each view in a layout file into fields with mapped IDs.
 * This class is not constructed directly; rather, it is instated using a
 * static bind() method.
 */
public final class OnboardingEmailBinding {
    private final @NonNull ConstraintLayout root;

    public final @NonNull ImageView cwIcon;

    public final @NonNull TextInputEditText email;

    public final @NonNull TextInputLayout emailInputLayout;

    public final @NonNull AppCompatButton getStartedButton;

    public final @NonNull TextView gotAccount;

    public final @NonNull LinearLayout linearLayout;

    public final @NonNull TextView welcomeUserSalutation;

    private OnboardingEmailBinding(@NonNull ConstraintLayout root, @NonNull ImageView cwIcon,
            @NonNull TextInputEditText email, @NonNull TextInputLayout emailInputLayout,
            @NonNull AppCompatButton getStartedButton, @NonNull TextView gotAccount,
            @NonNull LinearLayout linearLayout, @NonNull TextView welcomeUserSalutation) {
        this.root = root;
        this.cwIcon = cwIcon;
        this.email = email;
        this.emailInputLayout = emailInputLayout;
        this.getStartedButton = getStartedButton;
        this.gotAccount = gotAccount;
        this.linearLayout = linearLayout;
        this.welcomeUserSalutation = welcomeUserSalutation;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * rootView must be the layout's ConstraintLayout root. It is cast only at the end, after every
     * child has been found.
     */
    public static @NonNull OnboardingEmailBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // Breaking out leaves id at the lookup that failed. For example, if cw_icon, email and
        // emailInputLayout are found but get_started_button is not, the message names
        // get_started_button, and the last three IDs are never checked.
        missingId: {
            id = R.id.cw_icon;
            ImageView cwIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (cwIcon == null) {
                break missingId;
            }

            id = R.id.email;
            TextInputEditText email = (TextInputEditText) ViewFinder.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }

            // emailInputLayout and linearLayout are camel case while the other IDs use
            // underscores. Each R field name matches its layout ID exactly, so renaming an ID in
            // the layout breaks this lookup.
            id = R.id.emailInputLayout;
            TextInputLayout emailInputLayout = (TextInputLayout) ViewFinder.findChildViewById(rootView, id);
            if (emailInputLayout == null) {
                break missingId;
            }

            id = R.id.get_started_button;
            AppCompatButton getStartedButton = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
            if (getStartedButton == null) {
                break missingId;
            }

            id = R.id.got_account;
            TextView gotAccount = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (gotAccount == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.welcome_user_salutation;
            TextView welcomeUserSalutation = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (welcomeUserSalutation == null) {
                break missingId;
            }

            return new OnboardingEmailBinding((ConstraintLayout) rootView, cwIcon, email,
                    emailInputLayout, getStartedButton, gotAccount, linearLayout,
                    welcomeUserSalutation);
        }
        // The resource name has the package:type/entry form; for example, when
        // welcome_user_salutation is absent, the message ends in id/welcome_user_salutation.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
