/*
 * Binds a recommended-plan layout whose root is a NestedScrollView to typed fields: TextViews for
 * amount, frequency, two headers, sub text and detail text, plus two MaterialButtons and a
 * MaterialCardView. bind resolves nine child ids through ViewFinder in sequence and throws with
 * the resource name of the first one that returns null. Otherwise it hands all nine to the private
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import views.ViewFinder;

public final class RecommendedPlanBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView amount;

    @NonNull
    public final MaterialButton chooseButton;

    @NonNull
    public final MaterialButton differentAmountButton;

    @NonNull
    public final TextView frequency;

    @NonNull
    public final TextView header;

    /**
     * Filled from the id header_2, separate from header; both are required.
     */
    @NonNull
    public final TextView header2;

    @NonNull
    public final MaterialCardView recommendedCardView;

    @NonNull
    public final TextView subText;

    /**
     * Filled from the view with id textView39, so renaming that id in the layout means changing
     * the lookup in bind, not this field.
     */
    @NonNull
    public final TextView detailText;

    /**
     * Parameters follow bind's lookup order; header and header2, and chooseButton and
     * differentAmountButton, share types, so swapping either pair compiles but binds the wrong
     * view.
     */
    private RecommendedPlanBinding(@NonNull NestedScrollView rootView, @NonNull TextView amount,
            @NonNull MaterialButton chooseButton, @NonNull MaterialButton differentAmountButton,
            @NonNull TextView frequency, @NonNull TextView header, @NonNull TextView header2,
            @NonNull MaterialCardView recommendedCardView, @NonNull TextView subText,
            @NonNull TextView detailText) {
        this.rootView = rootView;
        this.amount = amount;
        this.chooseButton = chooseButton;
        this.differentAmountButton = differentAmountButton;
        this.frequency = frequency;
        this.header = header;
        this.header2 = header2;
        this.recommendedCardView = recommendedCardView;
        this.subText = subText;
        this.detailText = detailText;
    }

    /**
     * rootView must be a NestedScrollView; the cast happens only in the return, after all nine
     * lookups.
     */
    @NonNull
    public static RecommendedPlanBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.amount;
            TextView amount = (TextView) ViewFinder.findRequiredView(rootView, id);
            if (amount == null) {
                break missingId;
            }

            // These ids use camel case (chooseButton, differentAmountButton) while others use
            // snake case; each must match the layout exactly.
            id = R.id.chooseButton;
            MaterialButton chooseButton = (MaterialButton) ViewFinder.findRequiredView(rootView, id);
            if (chooseButton == null) {
                break missingId;
            }

            id = R.id.differentAmountButton;
            MaterialButton differentAmountButton = (MaterialButton) ViewFinder.findRequiredView(rootView, id);
            if (differentAmountButton == null) {
                break missingId;
            }

            id = R.id.frequency;
            TextView frequency = (TextView) ViewFinder.findRequiredView(rootView, id);
            if (frequency == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = (TextView) ViewFinder.findRequiredView(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.header_2;
            TextView header2 = (TextView) ViewFinder.findRequiredView(rootView, id);
            if (header2 == null) {
                break missingId;
            }

            id = R.id.recommended_card_view;
            MaterialCardView recommendedCardView = (MaterialCardView) ViewFinder.findRequiredView(rootView, id);
            if (recommendedCardView == null) {
                break missingId;
            }

            id = R.id.sub_text;
            TextView subText = (TextView) ViewFinder.findRequiredView(rootView, id);
            if (subText == null) {
                break missingId;
            }

            // The local keeps the id's name and is passed as the constructor's detailText
            // argument.
            id = R.id.textView39;
            TextView textView39 = (TextView) ViewFinder.findRequiredView(rootView, id);
            if (textView39 == null) {
                break missingId;
            }

            return new RecommendedPlanBinding((NestedScrollView) rootView, amount, chooseButton,
                    differentAmountButton, frequency, header, header2, recommendedCardView, subText,
                    textView39);
        }
        // Example: if amount and chooseButton are found but differentAmountButton is null, the
        // block exits with id set to R.id.differentAmountButton and that name appears in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
