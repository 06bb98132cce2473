/*
 * Provides typed access to the views of the activity_mutual_fund_type layout under a
 * CoordinatorLayout root: an app bar with a toolbar, a header, a badge button, and a manage card
 * and a regular card, each with a title and sub-text. Both inflate overloads inflate that layout
 * and pass its root to bind. bind finds the ten children by id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. The one-argument inflate supplies no
 * parent, so the result is never attached.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import views.ViewFinder;
import io.intercom.android.R;

public final class MutualFundTypeBinding {
    /**
     * The view passed to bind, cast to CoordinatorLayout; only getRoot exposes it.
     */
    private final CoordinatorLayout root;

    public final AppBarLayout appBarLayout;

    public final MaterialButton badge;

    public final TextView header;

    public final MaterialCardView manageCard;

    public final TextView manageSubText;

    public final TextView manageTitle;

    public final MaterialCardView regularCard;

    public final TextView regularSubText;

    public final TextView regularTitle;

    public final MaterialToolbar toolbar;

    private MutualFundTypeBinding(CoordinatorLayout root, AppBarLayout appBarLayout,
            MaterialButton badge, TextView header, MaterialCardView manageCard,
            TextView manageSubText, TextView manageTitle, MaterialCardView regularCard,
            TextView regularSubText, TextView regularTitle, MaterialToolbar toolbar) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.badge = badge;
        this.header = header;
        this.manageCard = manageCard;
        this.manageSubText = manageSubText;
        this.manageTitle = manageTitle;
        this.regularCard = regularCard;
        this.regularSubText = regularSubText;
        this.regularTitle = regularTitle;
        this.toolbar = toolbar;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    public static MutualFundTypeBinding bind(View rootView) {
        int id;
        // `id` is reassigned before every lookup, so after a break it names the view that was not
        // found.
        missingId: {
            // The app bar and toolbar ids are read from the io.intercom.android R class. The other
            // ids here come from com.beldavik.android.
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildView(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            // The badge must be a MaterialButton; a view of another class with this id throws
            // ClassCastException from the cast rather than reaching the null check.
            id = com.beldavik.android.R.id.badge;
            MaterialButton badge = (MaterialButton) ViewFinder.findChildView(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = com.beldavik.android.R.id.header;
            TextView header = (TextView) ViewFinder.findChildView(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = com.beldavik.android.R.id.manage_card;
            // Both cards are cast to MaterialCardView, and their titles and sub-texts are plain
            // TextViews looked up separately, so each card's text views must carry their own ids
            // in the layout.
            MaterialCardView manageCard = (MaterialCardView) ViewFinder.findChildView(rootView, id);
            if (manageCard == null) {
                break missingId;
            }

            id = com.beldavik.android.R.id.manage_sub_text;
            TextView manageSubText = (TextView) ViewFinder.findChildView(rootView, id);
            if (manageSubText == null) {
                break missingId;
            }

            id = com.beldavik.android.R.id.manage_title;
            TextView manageTitle = (TextView) ViewFinder.findChildView(rootView, id);
            if (manageTitle == null) {
                break missingId;
            }

            id = com.beldavik.android.R.id.regular_card;
            MaterialCardView regularCard = (MaterialCardView) ViewFinder.findChildView(rootView, id);
            if (regularCard == null) {
                break missingId;
            }

            id = com.beldavik.android.R.id.regular_sub_text;
            TextView regularSubText = (TextView) ViewFinder.findChildView(rootView, id);
            if (regularSubText == null) {
                break missingId;
            }

            id = com.beldavik.android.R.id.regular_title;
            TextView regularTitle = (TextView) ViewFinder.findChildView(rootView, id);
            if (regularTitle == null) {
                break missingId;
            }

            // The last lookup; the object is built only after this one succeeds.
            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildView(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the inflated root is not a
            // CoordinatorLayout. The constructor is positional, so the argument order must match
            // its parameter list.
            return new MutualFundTypeBinding((CoordinatorLayout) rootView, appBarLayout, badge,
                    header, manageCard, manageSubText, manageTitle, regularCard, regularSubText,
                    regularTitle, toolbar);
        }
        // Example: if manage_card is absent, the app bar, badge and header lookups pass, the
        // fourth returns null, and the message names manage_card's full resource name; the toolbar
        // is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passes a null parent with attachToParent false, so the addView branch below is never reached
     * with the null parent. The root is inflated without a parent to generate its layout params.
     */
    public static MutualFundTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MutualFundTypeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The layout id is written with the com.beldavik.android package because the R imported at
        // the top is the io.intercom.android one.
        View root = inflater.inflate(com.beldavik.android.R.layout.activity_mutual_fund_type, parent, false);
        // Attaching is done here rather than by inflate, so the view is added even if bind then
        // throws.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind validates the freshly inflated root; a layout lacking any of the ten ids fails
        // here.
        return bind(root);
    }
}
