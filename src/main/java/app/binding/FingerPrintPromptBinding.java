/*
 * Binds a fingerprint prompt screen with a ConstraintLayout root, exposing two AppCompatButtons,
 * an image and two text views. The inflate overloads inflate the activity layout, optionally add
 * it to a parent, and pass it to bind. bind checks five child ids in order and throws naming the
 * first missing one. getRoot returns the root, which an activity can pass to setContentView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldavik.android.R;

import views.ViewFinder;

public final class FingerPrintPromptBinding {
    private final ConstraintLayout rootView;
    public final AppCompatButton doNow;
    public final ImageView imageView;
    public final TextView inviteFriendsSubheading;
    public final AppCompatButton notNowButton;
    public final TextView textView;

    private FingerPrintPromptBinding(ConstraintLayout constraintLayout, AppCompatButton appCompatButton, ImageView imageView, TextView textView, AppCompatButton appCompatButton2, TextView textView2) {
        this.rootView = constraintLayout;
        this.doNow = appCompatButton;
        this.imageView = imageView;
        this.inviteFriendsSubheading = textView;
        this.notNowButton = appCompatButton2;
        this.textView = textView2;
    }

    public static FingerPrintPromptBinding bind(View view) {
        // n is reassigned before each lookup, so on failure it holds the id that was not found.
        // For example, it holds R.id.not_now_button when that button is absent and the first three
        // lookups succeeded.
        int n = R.id.do_now;
        AppCompatButton appCompatButton = (AppCompatButton)ViewFinder.findChildViewById(view, n);
        if (appCompatButton != null) {
            n = R.id.imageView;
            ImageView imageView = (ImageView)ViewFinder.findChildViewById(view, n);
            if (imageView != null) {
                n = R.id.invite_friends_subheading;
                TextView textView = (TextView)ViewFinder.findChildViewById(view, n);
                if (textView != null) {
                    n = R.id.not_now_button;
                    AppCompatButton appCompatButton2 = (AppCompatButton)ViewFinder.findChildViewById(view, n);
                    if (appCompatButton2 != null) {
                        n = R.id.textView;
                        TextView textView2 = (TextView)ViewFinder.findChildViewById(view, n);
                        if (textView2 != null) {
                            // The root must be a ConstraintLayout; otherwise this cast throws
                            // ClassCastException.
                            return new FingerPrintPromptBinding((ConstraintLayout)view, appCompatButton, imageView, textView, appCompatButton2, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }

    public static FingerPrintPromptBinding inflate(LayoutInflater layoutInflater) {
        // Passing null and false yields a detached view with no parent to size it against.
        return FingerPrintPromptBinding.inflate(layoutInflater, null, false);
    }

    public static FingerPrintPromptBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
        // attachToRoot is false, so inflate returns the layout's own root, which bind needs. When
        // bl is true the view is added afterwards, and viewGroup must then be non-null.
        View view = layoutInflater.inflate(R.layout.activity_finger_print_prompt, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return FingerPrintPromptBinding.bind(view);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
