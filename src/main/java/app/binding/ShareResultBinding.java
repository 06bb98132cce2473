/*
 * Binds a result screen held in a ConstraintLayout: header, amount, description, sub text and
 * zero_sub_text views, a ConstraintLayout Group, a Lottie animation view and a share button. bind
 * looks up each child by id and throws NullPointerException naming the first one that is missing.
 * Once all lookups pass, it casts the root and builds the holder, and getRoot returns that root
 * for a host to display.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;

public final class ShareResultBinding {

    private final ConstraintLayout root;

    public final TextView amountText;
    /**
     * A Group sets the visibility of the views it references, so one change on dataGroup applies
     * to all of them; the group is not their parent.
     */
    public final androidx.constraintlayout.widget.Group dataGroup;
    public final TextView descriptionText;
    public final TextView headerText;
    /**
     * Lottie's view for playing animations; written with its full name, like the Group type, so no
     * import is needed.
     */
    public final com.airbnb.lottie.LottieAnimationView lottieView;
    public final MaterialButton share;
    /**
     * subText and zeroSubText are both required, and bind fails if either one is absent.
     */
    public final TextView subText;
    public final TextView zeroSubText;

    private ShareResultBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView amountText,
            @NonNull androidx.constraintlayout.widget.Group dataGroup,
            @NonNull TextView descriptionText,
            @NonNull TextView headerText,
            @NonNull com.airbnb.lottie.LottieAnimationView lottieView,
            @NonNull MaterialButton shareButton,
            @NonNull TextView subText,
            @NonNull TextView zeroSubText
    ) {
        this.root = root;
        this.amountText = amountText;
        this.dataGroup = dataGroup;
        this.descriptionText = descriptionText;
        this.headerText = headerText;
        this.lottieView = lottieView;
        // The public field is named share, while the parameter and the local in bind are named
        // shareButton.
        this.share = shareButton;
        this.subText = subText;
        this.zeroSubText = zeroSubText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShareResultBinding bind(@NonNull View rootView) {
        TextView amountText = (TextView) ViewBindings.findChildViewById(rootView, R.id.amount_text_view);
        if (amountText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.amount_text_view));
        }

        androidx.constraintlayout.widget.Group dataGroup =
                (androidx.constraintlayout.widget.Group) ViewBindings.findChildViewById(rootView, R.id.data_group);
        if (dataGroup == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.data_group));
        }

        TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, R.id.description_text_view);
        if (descriptionText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.description_text_view));
        }

        // The headerText field is bound from the id header, not from a header_text id.
        TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, R.id.header);
        if (headerText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.header));
        }

        com.airbnb.lottie.LottieAnimationView lottieView =
                (com.airbnb.lottie.LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.lottie_view);
        if (lottieView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.lottie_view));
        }

        MaterialButton shareButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.share);
        if (shareButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.share));
        }

        TextView subText = (TextView) ViewBindings.findChildViewById(rootView, R.id.sub_text);
        if (subText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.sub_text));
        }

        TextView zeroSubText = (TextView) ViewBindings.findChildViewById(rootView, R.id.zero_sub_text);
        if (zeroSubText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.zero_sub_text));
        }

        // The root cast runs only after all eight lookups pass; a root that is not a
        // ConstraintLayout then throws ClassCastException.
        return new ShareResultBinding(
                (ConstraintLayout) rootView,
                amountText,
                dataGroup,
                descriptionText,
                headerText,
                lottieView,
                shareButton,
                subText,
                zeroSubText);
    }
}
