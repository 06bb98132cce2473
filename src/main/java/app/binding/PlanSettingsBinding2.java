/*
 * Binds an already inflated plan settings screen whose root is a CoordinatorLayout, exposing
 * twenty required child views as public final fields: option rows, their value text views, a card,
 * a scroll view, a save button and a status switch. There is no inflate method or getRoot, so the
 * caller must inflate the layout itself and pass the root to bind. bind resolves the ids in a
 * fixed sequence and constructs the binding only when every lookup succeeds. The first null lookup
 * aborts with an exception naming that id.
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

public final class PlanSettingsBinding2 {
    private final CoordinatorLayout rootView;

    public final LinearLayout automationLayout;

    /**
     * cardView and automationLayout are the first two lookups, so a layout without either one
     * fails before any option row is checked.
     */
    public final MaterialCardView cardView;

    public final TextView debitCard;

    public final TextView frequency;

    public final LinearLayout groupSettings;

    public final NestedScrollView nestedScrollView;

    /**
     * The five option* fields are LinearLayouts looked up by their own ids. They are distinct from
     * the TextView fields with similar names, such as debitCard or frequency, so each pair is two
     * different views.
     */
    public final LinearLayout optionDebitCard;

    public final LinearLayout optionFrequency;

    public final LinearLayout optionGroupName;

    public final LinearLayout optionGroupTarget;

    public final LinearLayout optionPeriodicAmount;

    public final TextView periodicAmount;

    /**
     * periodicAmountHeader is bound separately from periodicAmount, and both must exist in the
     * layout or bind throws.
     */
    public final TextView periodicAmountHeader;

    /**
     * planName and planNameText are two separate TextViews bound from plan_name and
     * plan_name_text. The same holds for planTarget and planTargetText.
     */
    public final TextView planName;

    public final TextView planNameText;

    public final TextView planTarget;

    public final TextView planTargetText;

    public final AppCompatButton saveButton;

    public final TextView settingsText;

    /**
     * Bound from the id status_swith, as spelled in the resources, and cast to SwitchMaterial.
     */
    public final SwitchMaterial statusSwitch;

    /**
     * Only bind calls this constructor, after every view has been checked for null, so no field of
     * a constructed binding is null.
     */
    private PlanSettingsBinding2(CoordinatorLayout rootView, LinearLayout automationLayout,
                                 MaterialCardView cardView, TextView debitCard, TextView frequency,
                                 LinearLayout groupSettings, NestedScrollView nestedScrollView,
                                 LinearLayout optionDebitCard, LinearLayout optionFrequency,
                                 LinearLayout optionGroupName, LinearLayout optionGroupTarget,
                                 LinearLayout optionPeriodicAmount, TextView periodicAmount,
                                 TextView periodicAmountHeader, TextView planName,
                                 TextView planNameText, TextView planTarget,
                                 TextView planTargetText, AppCompatButton saveButton,
                                 TextView settingsText, SwitchMaterial statusSwitch) {
        // Fields are assigned straight from the arguments with no checks. The argument order must
        // match the long call in bind, where swapping two views of the same type would compile but
        // bind the wrong widgets.
        this.rootView = rootView;
        this.automationLayout = automationLayout;
        this.cardView = cardView;
        this.debitCard = debitCard;
        this.frequency = frequency;
        this.groupSettings = groupSettings;
        this.nestedScrollView = nestedScrollView;
        this.optionDebitCard = optionDebitCard;
        this.optionFrequency = optionFrequency;
        this.optionGroupName = optionGroupName;
        this.optionGroupTarget = optionGroupTarget;
        this.optionPeriodicAmount = optionPeriodicAmount;
        this.periodicAmount = periodicAmount;
        this.periodicAmountHeader = periodicAmountHeader;
        this.planName = planName;
        this.planNameText = planNameText;
        this.planTarget = planTarget;
        this.planTargetText = planTargetText;
        this.saveButton = saveButton;
        this.settingsText = settingsText;
        this.statusSwitch = statusSwitch;
    }

    /**
     * Each step stores the next id in id before the lookup. When a lookup returns null, control
     * skips every deeper if and reaches the throw with id naming the failed view, and later views
     * are not looked up at all. The checks follow the order of the fields, from automation_layout
     * to status_swith. So if both save_button and settings_text are absent, the message reports
     * save_button.
     */
    public static PlanSettingsBinding2 bind(View view) {
        LinearLayout automationLayout;
        MaterialCardView cardView;
        LinearLayout groupSettings;
        // The search starts from the given root, and the root's own class is not checked until the
        // final cast.
        int id = R.id.automation_layout;
        // The cast is unchecked at compile time. If the view with this id is not a LinearLayout,
        // ClassCastException is thrown here rather than the missing-view exception.
        automationLayout = (LinearLayout)ViewFinder.findChildViewById(view, id);
        if (automationLayout != null) {
            id = R.id.card_view;
            cardView = (MaterialCardView)ViewFinder.findChildViewById(view, id);
            if (cardView != null) {
                id = R.id.debit_card;
                TextView debitCard = (TextView)ViewFinder.findChildViewById(view, id);
                if (debitCard != null) {
                    id = R.id.frequency;
                    TextView frequency = (TextView)ViewFinder.findChildViewById(view, id);
                    if (frequency != null) {
                        id = R.id.group_settings;
                        groupSettings = (LinearLayout)ViewFinder.findChildViewById(view, id);
                        if (groupSettings != null) {
                            id = R.id.nested_scroll_view;
                            NestedScrollView nestedScrollView = (NestedScrollView)ViewFinder.findChildViewById(view, id);
                            if (nestedScrollView != null) {
                                id = R.id.option_debit_card;
                                LinearLayout optionDebitCard = (LinearLayout)ViewFinder.findChildViewById(view, id);
                                if (optionDebitCard != null) {
                                    id = R.id.option_frequency;
                                    LinearLayout optionFrequency = (LinearLayout)ViewFinder.findChildViewById(view, id);
                                    if (optionFrequency != null) {
                                        id = R.id.option_group_name;
                                        LinearLayout optionGroupName = (LinearLayout)ViewFinder.findChildViewById(view, id);
                                        if (optionGroupName != null) {
                                            id = R.id.option_group_target;
                                            LinearLayout optionGroupTarget = (LinearLayout)ViewFinder.findChildViewById(view, id);
                                            if (optionGroupTarget != null) {
                                                id = R.id.option_periodic_amount;
                                                LinearLayout optionPeriodicAmount = (LinearLayout)ViewFinder.findChildViewById(view, id);
                                                if (optionPeriodicAmount != null) {
                                                    id = R.id.periodic_amount;
                                                    TextView periodicAmount = (TextView)ViewFinder.findChildViewById(view, id);
                                                    if (periodicAmount != null) {
                                                        id = R.id.periodic_amount_header;
                                                        TextView periodicAmountHeader = (TextView)ViewFinder.findChildViewById(view, id);
                                                        if (periodicAmountHeader != null) {
                                                            id = R.id.plan_name;
                                                            TextView planName = (TextView)ViewFinder.findChildViewById(view, id);
                                                            if (planName != null) {
                                                                id = R.id.plan_name_text;
                                                                TextView planNameText = (TextView)ViewFinder.findChildViewById(view, id);
                                                                if (planNameText != null) {
                                                                    id = R.id.plan_target;
                                                                    TextView planTarget = (TextView)ViewFinder.findChildViewById(view, id);
                                                                    if (planTarget != null) {
                                                                        id = R.id.plan_target_text;
                                                                        TextView planTargetText = (TextView)ViewFinder.findChildViewById(view, id);
                                                                        if (planTargetText != null) {
                                                                            id = R.id.save_button;
                                                                            AppCompatButton saveButton = (AppCompatButton)ViewFinder.findChildViewById(view, id);
                                                                            if (saveButton != null) {
                                                                                id = R.id.settings_text;
                                                                                TextView settingsText = (TextView)ViewFinder.findChildViewById(view, id);
                                                                                if (settingsText != null) {
                                                                                    // This is the last of the twenty lookups; only when
                                                                                    // it is non-null is the binding built.
                                                                                    id = R.id.status_swith;
                                                                                    SwitchMaterial statusSwitch = (SwitchMaterial)ViewFinder.findChildViewById(view, id);
                                                                                    // view is cast to CoordinatorLayout only here, after
                                                                                    // all children are found, so a root of the wrong
                                                                                    // type is detected last.
                                                                                    if (statusSwitch != null)
                                                                                        return new PlanSettingsBinding2((CoordinatorLayout)view, automationLayout, cardView, debitCard, frequency, groupSettings, nestedScrollView, optionDebitCard, optionFrequency, optionGroupName, optionGroupTarget, optionPeriodicAmount, periodicAmount, periodicAmountHeader, planName, planNameText, planTarget, planTargetText, saveButton, settingsText, statusSwitch);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the numeric id into package:type/name form for the message, so
        // an absent frequency view reports the frequency id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view
                .getResources().getResourceName(id)));
    }
}
