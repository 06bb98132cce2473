/*
 * Holds typed references to the views of a circle settings screen under a CoordinatorLayout root:
 * option rows, their value texts, divider views, a card, a scroll view, a save button and a status
 * switch. bind resolves all 28 child views by id, in the same order as the fields are declared. It
 * builds the object through the private constructor only when every lookup succeeds, and otherwise
 * throws a NullPointerException that names the first id it could not find. Callers then read the
 * public final fields and use getRoot to reach the root view that bind received.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.beldavik.android.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import views.ViewFinder;

public final class CircleSettingsBinding {
    /**
     * Not looked up by id like the other fields: it is the view passed to bind, cast to
     * CoordinatorLayout, and it is reachable only through getRoot.
     */
    private final CoordinatorLayout root;

    public final LinearLayout automationLayout;

    public final MaterialCardView cardView;

    public final LinearLayout circleDescriptionLayout;

    public final TextView circleInfoHeader;

    public final TextView debitCard;

    public final TextView description;

    /**
     * This field and the other Div fields are typed as plain View and assigned in bind without a
     * cast, so any view class carrying those ids is accepted; only the presence of the id is
     * checked.
     */
    public final View descriptionDiv;

    public final TextView frequency;

    public final View frequencyDiv;

    public final TextView joinedDate;

    public final View joinedDateDiv;

    public final TextView maturityDate;

    public final View maturityDiv;

    public final LinearLayout maturityLayout;

    /**
     * Found by id like any other child rather than being the root, so the scroll container sits
     * somewhere below the CoordinatorLayout in the layout.
     */
    public final NestedScrollView nestedScrollView;

    public final LinearLayout optionDebitCard;

    public final LinearLayout optionDescription;

    public final LinearLayout optionFrequency;

    public final LinearLayout optionJoinedDate;

    public final LinearLayout optionMaturityDate;

    public final LinearLayout optionPeriodicAmount;

    public final LinearLayout paymentGroup;

    public final TextView periodicAmount;

    public final View periodicAmountDiv;

    public final TextView periodicAmountHeader;

    public final AppCompatButton saveButton;

    public final TextView settingsText;

    /**
     * Bound from R.id.status_swith; a layout change must keep that exact id name, or bind stops at
     * its last lookup.
     */
    public final SwitchMaterial statusSwitch;

    /**
     * Private, so instances come only from bind, which has already checked every child-view
     * argument for null; all fields are final and are set once here.
     */
    private CircleSettingsBinding(CoordinatorLayout root, LinearLayout automationLayout,
            MaterialCardView cardView, LinearLayout circleDescriptionLayout,
            TextView circleInfoHeader, TextView debitCard, TextView description,
            View descriptionDiv, TextView frequency, View frequencyDiv, TextView joinedDate,
            View joinedDateDiv, TextView maturityDate, View maturityDiv,
            LinearLayout maturityLayout, NestedScrollView nestedScrollView,
            LinearLayout optionDebitCard, LinearLayout optionDescription,
            LinearLayout optionFrequency, LinearLayout optionJoinedDate,
            LinearLayout optionMaturityDate, LinearLayout optionPeriodicAmount,
            LinearLayout paymentGroup, TextView periodicAmount, View periodicAmountDiv,
            TextView periodicAmountHeader, AppCompatButton saveButton, TextView settingsText,
            SwitchMaterial statusSwitch) {
        this.root = root;
        this.automationLayout = automationLayout;
        this.cardView = cardView;
        this.circleDescriptionLayout = circleDescriptionLayout;
        this.circleInfoHeader = circleInfoHeader;
        this.debitCard = debitCard;
        this.description = description;
        this.descriptionDiv = descriptionDiv;
        this.frequency = frequency;
        this.frequencyDiv = frequencyDiv;
        this.joinedDate = joinedDate;
        this.joinedDateDiv = joinedDateDiv;
        this.maturityDate = maturityDate;
        this.maturityDiv = maturityDiv;
        this.maturityLayout = maturityLayout;
        this.nestedScrollView = nestedScrollView;
        this.optionDebitCard = optionDebitCard;
        this.optionDescription = optionDescription;
        this.optionFrequency = optionFrequency;
        this.optionJoinedDate = optionJoinedDate;
        this.optionMaturityDate = optionMaturityDate;
        this.optionPeriodicAmount = optionPeriodicAmount;
        this.paymentGroup = paymentGroup;
        this.periodicAmount = periodicAmount;
        this.periodicAmountDiv = periodicAmountDiv;
        this.periodicAmountHeader = periodicAmountHeader;
        this.saveButton = saveButton;
        this.settingsText = settingsText;
        this.statusSwitch = statusSwitch;
    }

    /**
     * Returns the same object that was passed to bind, typed as CoordinatorLayout.
     */
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * The lookups run in one fixed order and stop at the first null. A view whose id matches but
     * whose class does not fits its cast fails with ClassCastException instead of the
     * NullPointerException thrown after the block.
     */
    public static CircleSettingsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.automation_layout;
            LinearLayout automationLayout = (LinearLayout) ViewFinder.findChildView(rootView, id);
            if (automationLayout == null) {
                break missingId;
            }

            id = R.id.card_view;
            MaterialCardView cardView = (MaterialCardView) ViewFinder.findChildView(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.circle_description_layout;
            LinearLayout circleDescriptionLayout = (LinearLayout) ViewFinder.findChildView(rootView, id);
            if (circleDescriptionLayout == null) {
                break missingId;
            }

            id = R.id.circle_info_header;
            TextView circleInfoHeader = (TextView) ViewFinder.findChildView(rootView, id);
            if (circleInfoHeader == null) {
                break missingId;
            }

            id = R.id.debit_card;
            TextView debitCard = (TextView) ViewFinder.findChildView(rootView, id);
            if (debitCard == null) {
                break missingId;
            }

            // The description id is taken from the io.intercom.android R class, unlike the ids
            // around it, which come from the imported R.
            id = io.intercom.android.R.id.description;
            TextView description = (TextView) ViewFinder.findChildView(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.description_div;
            // No cast here, so descriptionDiv only needs to exist; the same holds for the other
            // divider lookups further down.
            View descriptionDiv = ViewFinder.findChildView(rootView, id);
            if (descriptionDiv == null) {
                break missingId;
            }

            id = R.id.frequency;
            TextView frequency = (TextView) ViewFinder.findChildView(rootView, id);
            if (frequency == null) {
                break missingId;
            }

            id = R.id.frequency_div;
            View frequencyDiv = ViewFinder.findChildView(rootView, id);
            if (frequencyDiv == null) {
                break missingId;
            }

            id = R.id.joined_date;
            TextView joinedDate = (TextView) ViewFinder.findChildView(rootView, id);
            if (joinedDate == null) {
                break missingId;
            }

            id = R.id.joined_date_div;
            View joinedDateDiv = ViewFinder.findChildView(rootView, id);
            if (joinedDateDiv == null) {
                break missingId;
            }

            id = R.id.maturity_date;
            TextView maturityDate = (TextView) ViewFinder.findChildView(rootView, id);
            if (maturityDate == null) {
                break missingId;
            }

            id = R.id.maturity_div;
            View maturityDiv = ViewFinder.findChildView(rootView, id);
            if (maturityDiv == null) {
                break missingId;
            }

            id = R.id.maturity_layout;
            LinearLayout maturityLayout = (LinearLayout) ViewFinder.findChildView(rootView, id);
            if (maturityLayout == null) {
                break missingId;
            }

            id = R.id.nested_scroll_view;
            // Cast to NestedScrollView; a view of another class with this id throws
            // ClassCastException here before the null check runs.
            NestedScrollView nestedScrollView = (NestedScrollView) ViewFinder.findChildView(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.option_debit_card;
            LinearLayout optionDebitCard = (LinearLayout) ViewFinder.findChildView(rootView, id);
            if (optionDebitCard == null) {
                break missingId;
            }

            id = R.id.option_description;
            LinearLayout optionDescription = (LinearLayout) ViewFinder.findChildView(rootView, id);
            if (optionDescription == null) {
                break missingId;
            }

            id = R.id.option_frequency;
            LinearLayout optionFrequency = (LinearLayout) ViewFinder.findChildView(rootView, id);
            if (optionFrequency == null) {
                break missingId;
            }

            id = R.id.option_joined_date;
            LinearLayout optionJoinedDate = (LinearLayout) ViewFinder.findChildView(rootView, id);
            if (optionJoinedDate == null) {
                break missingId;
            }

            id = R.id.option_maturity_date;
            LinearLayout optionMaturityDate = (LinearLayout) ViewFinder.findChildView(rootView, id);
            if (optionMaturityDate == null) {
                break missingId;
            }

            id = R.id.option_periodic_amount;
            LinearLayout optionPeriodicAmount = (LinearLayout) ViewFinder.findChildView(rootView, id);
            if (optionPeriodicAmount == null) {
                break missingId;
            }

            id = R.id.payment_group;
            LinearLayout paymentGroup = (LinearLayout) ViewFinder.findChildView(rootView, id);
            if (paymentGroup == null) {
                break missingId;
            }

            id = R.id.periodic_amount;
            TextView periodicAmount = (TextView) ViewFinder.findChildView(rootView, id);
            if (periodicAmount == null) {
                break missingId;
            }

            id = R.id.periodic_amount_div;
            View periodicAmountDiv = ViewFinder.findChildView(rootView, id);
            if (periodicAmountDiv == null) {
                break missingId;
            }

            id = R.id.periodic_amount_header;
            TextView periodicAmountHeader = (TextView) ViewFinder.findChildView(rootView, id);
            if (periodicAmountHeader == null) {
                break missingId;
            }

            id = R.id.save_button;
            AppCompatButton saveButton = (AppCompatButton) ViewFinder.findChildView(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.settings_text;
            TextView settingsText = (TextView) ViewFinder.findChildView(rootView, id);
            if (settingsText == null) {
                break missingId;
            }

            // This id is status_swith as spelled here, and the view must be a SwitchMaterial for
            // the cast to succeed.
            id = R.id.status_swith;
            SwitchMaterial statusSwitch = (SwitchMaterial) ViewFinder.findChildView(rootView, id);
            if (statusSwitch == null) {
                break missingId;
            }

            // Reached only after all 28 lookups succeeded. The root cast throws ClassCastException
            // if rootView is not a CoordinatorLayout. The constructor is positional, so this
            // argument order must match its parameter list: swapping two arguments of the same
            // type, such as two TextViews, would still compile but would bind the wrong views to
            // the fields.
            return new CircleSettingsBinding((CoordinatorLayout) rootView, automationLayout,
                    cardView, circleDescriptionLayout, circleInfoHeader, debitCard, description,
                    descriptionDiv, frequency, frequencyDiv, joinedDate, joinedDateDiv, maturityDate,
                    maturityDiv, maturityLayout, nestedScrollView, optionDebitCard, optionDescription,
                    optionFrequency, optionJoinedDate, optionMaturityDate, optionPeriodicAmount,
                    paymentGroup, periodicAmount, periodicAmountDiv, periodicAmountHeader,
                    saveButton, settingsText, statusSwitch);
        }
        // Only the first missing id is reported, even when several views are absent. For example,
        // if debit_card is missing, the first four lookups pass and the fifth returns null. `id`
        // still equals R.id.debit_card, so the message ends with that id's full resource name in
        // the form package:id/debit_card, and no later lookup runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
