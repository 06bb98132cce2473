/*
 * Holds typed references to the 19 child views of the activity_trigger_detail layout under a
 * CoordinatorLayout root. Among them are an app bar with a toolbar, a swipe-refresh container,
 * selector and divider views, a status switch with its text, and amount and save-when labels.
 * inflate builds the layout and passes its root to bind. bind finds each child by id in one fixed
 * order, stops at the first id that yields null and throws a NullPointerException naming it, and
 * otherwise builds the object through the private constructor. getRoot then returns the view that
 * bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beldavik.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import views.ViewFinder;

public final class TriggerDetailBinding {
    /**
     * The view passed to bind, cast to CoordinatorLayout and exposed only through getRoot.
     */
    private final CoordinatorLayout root;

    /**
     * amountDiv, amountSelector, channelsSelector, header, padder and statusDiv are the six plain
     * View fields; bind assigns them without a cast, so any view class with those ids is accepted.
     */
    public final View amountDiv;

    public final View amountSelector;

    public final TextView amountText;

    public final View channelsSelector;

    public final AppCompatButton continueButton;

    public final View header;

    public final View padder;

    public final SwipeRefreshLayout refreshLayout;

    public final AppCompatImageView sourceImage;

    public final TextView sourceName;

    public final View statusDiv;

    public final SwitchCompat statusSwitch;

    public final TextView statusText;

    public final TextView triggerConnectionName;

    public final AppBarLayout triggerDetailsAppbar;

    public final MaterialToolbar triggerDetailsToolbar;

    /**
     * Bound from R.id.tv_amount, a different id from the amount_text behind amountText. It must be
     * a MaterialTextView, a stricter cast than TextView.
     */
    public final MaterialTextView amountLabel;

    /**
     * Bound from R.id.tv_save_when_i, while saveWhenText comes from tv_save_when_i_text and needs
     * only to be a TextView.
     */
    public final MaterialTextView saveWhenLabel;

    public final TextView saveWhenText;

    private TriggerDetailBinding(CoordinatorLayout root, View amountDiv, View amountSelector,
            TextView amountText, View channelsSelector, AppCompatButton continueButton, View header,
            View padder, SwipeRefreshLayout refreshLayout, AppCompatImageView sourceImage,
            TextView sourceName, View statusDiv, SwitchCompat statusSwitch, TextView statusText,
            TextView triggerConnectionName, AppBarLayout triggerDetailsAppbar,
            MaterialToolbar triggerDetailsToolbar, MaterialTextView amountLabel,
            MaterialTextView saveWhenLabel, TextView saveWhenText) {
        this.root = root;
        this.amountDiv = amountDiv;
        this.amountSelector = amountSelector;
        this.amountText = amountText;
        this.channelsSelector = channelsSelector;
        this.continueButton = continueButton;
        this.header = header;
        this.padder = padder;
        this.refreshLayout = refreshLayout;
        this.sourceImage = sourceImage;
        this.sourceName = sourceName;
        this.statusDiv = statusDiv;
        this.statusSwitch = statusSwitch;
        this.statusText = statusText;
        this.triggerConnectionName = triggerConnectionName;
        this.triggerDetailsAppbar = triggerDetailsAppbar;
        this.triggerDetailsToolbar = triggerDetailsToolbar;
        this.amountLabel = amountLabel;
        this.saveWhenLabel = saveWhenLabel;
        this.saveWhenText = saveWhenText;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Each step sets `id` and then looks it up, so the id left in place after a break is the one
     * that failed. A view found under a listed id but of a class that does not fit its cast throws
     * ClassCastException instead.
     */
    public static TriggerDetailBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.amount_div;
            View amountDiv = ViewFinder.findChildView(rootView, id);
            if (amountDiv == null) {
                break missingId;
            }

            id = R.id.amount_selector;
            View amountSelector = ViewFinder.findChildView(rootView, id);
            if (amountSelector == null) {
                break missingId;
            }

            id = R.id.amount_text;
            TextView amountText = (TextView) ViewFinder.findChildView(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = R.id.channels_selector;
            View channelsSelector = ViewFinder.findChildView(rootView, id);
            if (channelsSelector == null) {
                break missingId;
            }

            id = R.id.continue_button;
            AppCompatButton continueButton = (AppCompatButton) ViewFinder.findChildView(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            // R.id.header is the same constant that MutualFundTypeBinding reads for its header
            // TextView; here it is kept as a plain View, so it passes whatever the view's class
            // is.
            id = R.id.header;
            View header = ViewFinder.findChildView(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.padder;
            View padder = ViewFinder.findChildView(rootView, id);
            if (padder == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            // Cast to SwipeRefreshLayout; a mismatch throws ClassCastException before the null
            // check.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildView(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.source_image;
            AppCompatImageView sourceImage = (AppCompatImageView) ViewFinder.findChildView(rootView, id);
            if (sourceImage == null) {
                break missingId;
            }

            id = R.id.source_name;
            TextView sourceName = (TextView) ViewFinder.findChildView(rootView, id);
            if (sourceName == null) {
                break missingId;
            }

            id = R.id.status_div;
            View statusDiv = ViewFinder.findChildView(rootView, id);
            if (statusDiv == null) {
                break missingId;
            }

            // This is R.id.status_switch, a different id from the status_swith that
            // CircleSettingsBinding reads, and the view must be a SwitchCompat.
            id = R.id.status_switch;
            SwitchCompat statusSwitch = (SwitchCompat) ViewFinder.findChildView(rootView, id);
            if (statusSwitch == null) {
                break missingId;
            }

            id = R.id.status_text;
            TextView statusText = (TextView) ViewFinder.findChildView(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.trigger_connection_name;
            TextView triggerConnectionName = (TextView) ViewFinder.findChildView(rootView, id);
            if (triggerConnectionName == null) {
                break missingId;
            }

            id = R.id.trigger_details_appbar;
            // The app bar and toolbar ids here come from the imported R class, not the
            // io.intercom.android ids that MutualFundTypeBinding uses for its own app bar and
            // toolbar.
            AppBarLayout triggerDetailsAppbar = (AppBarLayout) ViewFinder.findChildView(rootView, id);
            if (triggerDetailsAppbar == null) {
                break missingId;
            }

            id = R.id.trigger_details_toolbar;
            MaterialToolbar triggerDetailsToolbar = (MaterialToolbar) ViewFinder.findChildView(rootView, id);
            if (triggerDetailsToolbar == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            MaterialTextView amountLabel = (MaterialTextView) ViewFinder.findChildView(rootView, id);
            if (amountLabel == null) {
                break missingId;
            }

            id = R.id.tv_save_when_i;
            MaterialTextView saveWhenLabel = (MaterialTextView) ViewFinder.findChildView(rootView, id);
            if (saveWhenLabel == null) {
                break missingId;
            }

            id = R.id.tv_save_when_i_text;
            TextView saveWhenText = (TextView) ViewFinder.findChildView(rootView, id);
            if (saveWhenText == null) {
                break missingId;
            }

            // Reached only after all 19 lookups succeed. The constructor is positional, and
            // several parameters share a type (View, TextView, MaterialTextView), so a reordered
            // argument list would still compile but would swap views between fields.
            return new TriggerDetailBinding((CoordinatorLayout) rootView, amountDiv, amountSelector,
                    amountText, channelsSelector, continueButton, header, padder, refreshLayout,
                    sourceImage, sourceName, statusDiv, statusSwitch, statusText,
                    triggerConnectionName, triggerDetailsAppbar, triggerDetailsToolbar, amountLabel,
                    saveWhenLabel, saveWhenText);
        }
        // Example: if status_text is absent, the first twelve lookups pass, the thirteenth returns
        // null, and the message ends with status_text's full resource name. Later ids such as
        // tv_amount are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passes a null parent with attachToParent false, so the root is never added anywhere and no
     * parent generates its layout params.
     */
    public static TriggerDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TriggerDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached; parent, when given, only supplies layout params for the root.
        // attachToParent true with a null parent makes the addView below throw
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_trigger_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a layout missing a required id throws here with the view
        // possibly already attached to parent.
        return bind(root);
    }
}
