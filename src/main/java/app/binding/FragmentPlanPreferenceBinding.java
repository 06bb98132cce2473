/*
 * Binds a plan-preference screen, rooted in a CoordinatorLayout, to typed fields for twenty-three
 * child views. These include LinearLayout option rows, TextViews named for the plan name, target,
 * frequency, periodic amount and debit card, two views typed only as View, a NestedScrollView, a
 * card, a save button and a status switch. The static bind method is the only way to get an
 * instance; it resolves the children in alphabetical id order through ViewFinder and returns only
 * when every lookup is non-null. Otherwise it throws with the resource name of the first id that
 * failed, and after a successful bind callers read the final public fields directly.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.beldavik.android.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import views.ViewFinder;

public final class FragmentPlanPreferenceBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout automationLayout;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final TextView debitCard;

    @NonNull
    public final TextView frequency;

    /**
     * Typed as plain View, so bind stores whatever view carries frequency_div without a cast;
     * periodicAmountDiv follows the same rule.
     */
    @NonNull
    public final View frequencyDiv;

    @NonNull
    public final LinearLayout groupSettings;

    /**
     * The scroll container is itself a required child; the root is the CoordinatorLayout, not this
     * view.
     */
    @NonNull
    public final NestedScrollView nestedScrollView;

    /**
     * Each option field is a LinearLayout row, and bind requires all five, so removing one of them
     * from the layout makes bind throw.
     */
    @NonNull
    public final LinearLayout optionDebitCard;

    @NonNull
    public final LinearLayout optionFrequency;

    @NonNull
    public final LinearLayout optionGroupName;

    @NonNull
    public final LinearLayout optionGroupTarget;

    @NonNull
    public final LinearLayout optionPeriodicAmount;

    @NonNull
    public final TextView periodicAmount;

    @NonNull
    public final View periodicAmountDiv;

    @NonNull
    public final TextView periodicAmountHeader;

    @NonNull
    public final LinearLayout personalizeGroup;

    /**
     * planName and planNameText are two separate TextViews with ids plan_name and plan_name_text;
     * both are required.
     */
    @NonNull
    public final TextView planName;

    @NonNull
    public final TextView planNameText;

    @NonNull
    public final TextView planTarget;

    @NonNull
    public final TextView planTargetText;

    @NonNull
    public final AppCompatButton saveButton;

    @NonNull
    public final TextView settingsText;

    /**
     * Filled from the id status_swith; a layout that spells the id differently leaves this lookup
     * null and makes bind throw.
     */
    @NonNull
    public final SwitchMaterial statusSwitch;

    /**
     * Parameter order matches the field order and the argument list in bind; many parameters share
     * types (LinearLayout, TextView), so a swapped pair still compiles and silently binds the
     * wrong view.
     */
    private FragmentPlanPreferenceBinding(@NonNull CoordinatorLayout rootView,
            @NonNull LinearLayout automationLayout, @NonNull MaterialCardView cardView,
            @NonNull TextView debitCard, @NonNull TextView frequency, @NonNull View frequencyDiv,
            @NonNull LinearLayout groupSettings, @NonNull NestedScrollView nestedScrollView,
            @NonNull LinearLayout optionDebitCard, @NonNull LinearLayout optionFrequency,
            @NonNull LinearLayout optionGroupName, @NonNull LinearLayout optionGroupTarget,
            @NonNull LinearLayout optionPeriodicAmount, @NonNull TextView periodicAmount,
            @NonNull View periodicAmountDiv, @NonNull TextView periodicAmountHeader,
            @NonNull LinearLayout personalizeGroup, @NonNull TextView planName,
            @NonNull TextView planNameText, @NonNull TextView planTarget,
            @NonNull TextView planTargetText, @NonNull AppCompatButton saveButton,
            @NonNull TextView settingsText, @NonNull SwitchMaterial statusSwitch) {
        // Assignments only; no view is inspected or modified, so constructing the binding has no
        // effect on the UI.
        this.rootView = rootView;
        this.automationLayout = automationLayout;
        this.cardView = cardView;
        this.debitCard = debitCard;
        this.frequency = frequency;
        this.frequencyDiv = frequencyDiv;
        this.groupSettings = groupSettings;
        this.nestedScrollView = nestedScrollView;
        this.optionDebitCard = optionDebitCard;
        this.optionFrequency = optionFrequency;
        this.optionGroupName = optionGroupName;
        this.optionGroupTarget = optionGroupTarget;
        this.optionPeriodicAmount = optionPeriodicAmount;
        this.periodicAmount = periodicAmount;
        this.periodicAmountDiv = periodicAmountDiv;
        this.periodicAmountHeader = periodicAmountHeader;
        this.personalizeGroup = personalizeGroup;
        this.planName = planName;
        this.planNameText = planNameText;
        this.planTarget = planTarget;
        this.planTargetText = planTargetText;
        this.saveButton = saveButton;
        this.settingsText = settingsText;
        this.statusSwitch = statusSwitch;
    }

    /**
     * rootView must contain all twenty-three ids, since any one returning null ends the method
     * with an exception.
     */
    @NonNull
    public static FragmentPlanPreferenceBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // Each of the twenty-three checks breaks to the same point, leaving the remaining lookups
        // and the return unexecuted.
        missingId: {
            id = R.id.automation_layout;
            LinearLayout automationLayout = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
            if (automationLayout == null) {
                break missingId;
            }

            id = R.id.card_view;
            MaterialCardView cardView = (MaterialCardView) ViewFinder.findRequiredView(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.debit_card;
            TextView debitCard = (TextView) ViewFinder.findRequiredView(rootView, id);
            if (debitCard == null) {
                break missingId;
            }

            id = R.id.frequency;
            TextView frequency = (TextView) ViewFinder.findRequiredView(rootView, id);
            if (frequency == null) {
                break missingId;
            }

            // Stored without a cast, so no ClassCastException can come from this lookup; only a
            // null result stops bind here.
            id = R.id.frequency_div;
            View frequencyDiv = ViewFinder.findRequiredView(rootView, id);
            if (frequencyDiv == null) {
                break missingId;
            }

            id = R.id.group_settings;
            LinearLayout groupSettings = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
            if (groupSettings == null) {
                break missingId;
            }

            id = R.id.nested_scroll_view;
            NestedScrollView nestedScrollView = (NestedScrollView) ViewFinder.findRequiredView(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.option_debit_card;
            LinearLayout optionDebitCard = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
            if (optionDebitCard == null) {
                break missingId;
            }

            id = R.id.option_frequency;
            LinearLayout optionFrequency = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
            if (optionFrequency == null) {
                break missingId;
            }

            id = R.id.option_group_name;
            LinearLayout optionGroupName = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
            if (optionGroupName == null) {
                break missingId;
            }

            id = R.id.option_group_target;
            LinearLayout optionGroupTarget = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
            if (optionGroupTarget == null) {
                break missingId;
            }

            id = R.id.option_periodic_amount;
            LinearLayout optionPeriodicAmount = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
            if (optionPeriodicAmount == null) {
                break missingId;
            }

            id = R.id.periodic_amount;
            TextView periodicAmount = (TextView) ViewFinder.findRequiredView(rootView, id);
            if (periodicAmount == null) {
                break missingId;
            }

            id = R.id.periodic_amount_div;
            View periodicAmountDiv = ViewFinder.findRequiredView(rootView, id);
            if (periodicAmountDiv == null) {
                break missingId;
            }

            id = R.id.periodic_amount_header;
            TextView periodicAmountHeader = (TextView) ViewFinder.findRequiredView(rootView, id);
            if (periodicAmountHeader == null) {
                break missingId;
            }

            id = R.id.personalize_group;
            LinearLayout personalizeGroup = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
            if (personalizeGroup == null) {
                break missingId;
            }

            id = R.id.plan_name;
            TextView planName = (TextView) ViewFinder.findRequiredView(rootView, id);
            if (planName == null) {
                break missingId;
            }

            id = R.id.plan_name_text;
            TextView planNameText = (TextView) ViewFinder.findRequiredView(rootView, id);
            if (planNameText == null) {
                break missingId;
            }

            id = R.id.plan_target;
            TextView planTarget = (TextView) ViewFinder.findRequiredView(rootView, id);
            if (planTarget == null) {
                break missingId;
            }

            id = R.id.plan_target_text;
            TextView planTargetText = (TextView) ViewFinder.findRequiredView(rootView, id);
            if (planTargetText == null) {
                break missingId;
            }

            id = R.id.save_button;
            // The cast accepts an AppCompatButton or any subclass; a view outside that hierarchy
            // under save_button would throw ClassCastException here.
            AppCompatButton saveButton = (AppCompatButton) ViewFinder.findRequiredView(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.settings_text;
            TextView settingsText = (TextView) ViewFinder.findRequiredView(rootView, id);
            if (settingsText == null) {
                break missingId;
            }

            // Last lookup: reaching the return below means all twenty-three children were
            // non-null.
            id = R.id.status_swith;
            SwitchMaterial statusSwitch = (SwitchMaterial) ViewFinder.findRequiredView(rootView, id);
            if (statusSwitch == null) {
                break missingId;
            }

            // Only here is rootView cast; a root of another class throws ClassCastException after
            // all lookups have succeeded, not the missing-view exception.
            return new FragmentPlanPreferenceBinding((CoordinatorLayout) rootView, automationLayout,
                    cardView, debitCard, frequency, frequencyDiv, groupSettings, nestedScrollView,
                    optionDebitCard, optionFrequency, optionGroupName, optionGroupTarget,
                    optionPeriodicAmount, periodicAmount, periodicAmountDiv, periodicAmountHeader,
                    personalizeGroup, planName, planNameText, planTarget, planTargetText, saveButton,
                    settingsText, statusSwitch);
        }
        // Example: with automation_layout, card_view and debit_card found but frequency null, id
        // equals R.id.frequency, and the message ends with that id's name in the
        // package:type/entry form that getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
