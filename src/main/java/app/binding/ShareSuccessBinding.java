/*
 * Binds a share-success layout rooted in a ConstraintLayout to typed fields for amount and month
 * text, a header and sub text, a LottieAnimationView and a share MaterialButton. bind resolves the
 * six children by id through ViewFinder and throws naming the first id that returns null.
 * Otherwise it builds the binding, and getRoot returns the root for display.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;

import views.ViewFinder;

public final class ShareSuccessBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView amountTextView;

    @NonNull
    public final TextView header;

    /**
     * Filled from the id imageView, yet typed and cast as a LottieAnimationView; a plain ImageView
     * under that id would throw ClassCastException in bind.
     */
    @NonNull
    public final LottieAnimationView animationView;

    /**
     * Holds the button the constructor receives as shareButton, found under the id share.
     */
    @NonNull
    public final MaterialButton share;

    @NonNull
    public final TextView subText;

    @NonNull
    public final TextView monthTextView;

    /**
     * Argument order must follow the parameters; four of them are TextViews, so a swap compiles
     * without error.
     */
    private ShareSuccessBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView amountTextView, @NonNull TextView header,
            @NonNull LottieAnimationView animationView, @NonNull MaterialButton shareButton,
            @NonNull TextView subText, @NonNull TextView monthTextView) {
        this.rootView = rootView;
        this.amountTextView = amountTextView;
        this.header = header;
        this.animationView = animationView;
        this.share = shareButton;
        this.subText = subText;
        this.monthTextView = monthTextView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout; the cast at the return runs only after all six lookups
     * succeed.
     */
    @NonNull
    public static ShareSuccessBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.amount_text_view;
            TextView amountTextView = (TextView) ViewFinder.findRequiredView(rootView, id);
            if (amountTextView == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = (TextView) ViewFinder.findRequiredView(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.imageView;
            LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findRequiredView(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.share;
            MaterialButton shareButton = (MaterialButton) ViewFinder.findRequiredView(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.sub_text;
            TextView subText = (TextView) ViewFinder.findRequiredView(rootView, id);
            if (subText == null) {
                break missingId;
            }

            id = R.id.month_text_view;
            TextView monthTextView = (TextView) ViewFinder.findRequiredView(rootView, id);
            if (monthTextView == null) {
                break missingId;
            }

            return new ShareSuccessBinding((ConstraintLayout) rootView, amountTextView, header,
                    animationView, shareButton, subText, monthTextView);
        }
        // Example: header found but imageView null gives id equal to R.id.imageView, so the
        // message names that id, and share, sub_text and month_text_view are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
