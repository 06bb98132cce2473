/*
 * Binds sixteen child views of a layout rooted in a NestedScrollView. They are three
 * MaterialCardView cards, three icons, a header text, and a lets-go text, a name and a sub-name
 * for each of the suffixes 0, 1 and 3. Only bind is offered, so the caller must supply a root it
 * has already inflated. bind checks each ID in a fixed order, casts the result to the field's
 * type, and builds the binding only after all sixteen are found. The first null result stops the
 * chain, and its resource name is reported in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.beldavik.android.R;
import com.google.android.material.card.MaterialCardView;

import views.ViewFinder;

/**
 * A view binding class for the views of an inflated layout.
 *
 * This class caches each view in a layout file into fields with mapped IDs.
 * This class is not constructed directly; rather, it is instated using a
 * static bind() method.
 */
public final class DashboardCardsBinding {
    private final @NonNull NestedScrollView root;

    public final @NonNull MaterialCardView emergencyCard;

    /**
     * icon1, icon2 and icon3 are filled from the IDs ic1, ic2 and ic3, so these field names differ
     * from their layout IDs.
     */
    public final @NonNull AppCompatImageView icon1;

    public final @NonNull AppCompatImageView icon2;

    public final @NonNull AppCompatImageView icon3;

    /**
     * The lets-go, name and sub-name fields share the suffixes 0, 1 and 3 of the IDs they are read
     * from; no field uses suffix 2.
     */
    public final @NonNull AppCompatTextView letsGo0;

    public final @NonNull AppCompatTextView letsGo1;

    public final @NonNull AppCompatTextView letsGo3;

    public final @NonNull TextView name0;

    public final @NonNull TextView name1;

    public final @NonNull TextView name3;

    public final @NonNull MaterialCardView savingsCard;

    public final @NonNull MaterialCardView sportsCard;

    public final @NonNull TextView subName0;

    public final @NonNull TextView subName1;

    public final @NonNull TextView subName3;

    public final @NonNull TextView tvHeader;

    private DashboardCardsBinding(@NonNull NestedScrollView root,
            @NonNull MaterialCardView emergencyCard, @NonNull AppCompatImageView icon1,
            @NonNull AppCompatImageView icon2, @NonNull AppCompatImageView icon3,
            @NonNull AppCompatTextView letsGo0, @NonNull AppCompatTextView letsGo1,
            @NonNull AppCompatTextView letsGo3, @NonNull TextView name0, @NonNull TextView name1,
            @NonNull TextView name3, @NonNull MaterialCardView savingsCard,
            @NonNull MaterialCardView sportsCard, @NonNull TextView subName0,
            @NonNull TextView subName1, @NonNull TextView subName3, @NonNull TextView tvHeader) {
        this.root = root;
        this.emergencyCard = emergencyCard;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.letsGo0 = letsGo0;
        this.letsGo1 = letsGo1;
        this.letsGo3 = letsGo3;
        this.name0 = name0;
        this.name1 = name1;
        this.name3 = name3;
        this.savingsCard = savingsCard;
        this.sportsCard = sportsCard;
        this.subName0 = subName0;
        this.subName1 = subName1;
        this.subName3 = subName3;
        this.tvHeader = tvHeader;
    }

    /**
     * rootView must be the NestedScrollView root of the layout. Each child is looked up from it,
     * and the root itself is cast only at the end.
     */
    public static @NonNull DashboardCardsBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // A missing view breaks out of this block with id set to that view's ID. The lookup order
        // decides which ID is reported: if both name0 and tv_header are absent, name0 is reached
        // first and named, and every lookup after it is skipped.
        missingId: {
            id = R.id.emergency_card;
            MaterialCardView emergencyCard = (MaterialCardView) ViewFinder.findChildViewById(rootView, id);
            if (emergencyCard == null) {
                break missingId;
            }

            // If a view found under ic1 is not an AppCompatImageView, the cast throws a
            // ClassCastException instead of the missing-view error. The same holds for every cast
            // below.
            id = R.id.ic1;
            AppCompatImageView icon1 = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (icon1 == null) {
                break missingId;
            }

            id = R.id.ic2;
            AppCompatImageView icon2 = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (icon2 == null) {
                break missingId;
            }

            id = R.id.ic3;
            AppCompatImageView icon3 = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (icon3 == null) {
                break missingId;
            }

            id = R.id.lets_go_0;
            AppCompatTextView letsGo0 = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
            if (letsGo0 == null) {
                break missingId;
            }

            id = R.id.lets_go_1;
            AppCompatTextView letsGo1 = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
            if (letsGo1 == null) {
                break missingId;
            }

            id = R.id.lets_go_3;
            AppCompatTextView letsGo3 = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
            if (letsGo3 == null) {
                break missingId;
            }

            id = R.id.name0;
            TextView name0 = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (name0 == null) {
                break missingId;
            }

            id = R.id.name1;
            TextView name1 = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (name1 == null) {
                break missingId;
            }

            id = R.id.name3;
            TextView name3 = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (name3 == null) {
                break missingId;
            }

            id = R.id.savings_card;
            MaterialCardView savingsCard = (MaterialCardView) ViewFinder.findChildViewById(rootView, id);
            if (savingsCard == null) {
                break missingId;
            }

            id = R.id.sports_card;
            MaterialCardView sportsCard = (MaterialCardView) ViewFinder.findChildViewById(rootView, id);
            if (sportsCard == null) {
                break missingId;
            }

            id = R.id.sub_name_0;
            TextView subName0 = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (subName0 == null) {
                break missingId;
            }

            id = R.id.sub_name_1;
            TextView subName1 = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (subName1 == null) {
                break missingId;
            }

            id = R.id.sub_name_3;
            TextView subName3 = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (subName3 == null) {
                break missingId;
            }

            id = R.id.tv_header;
            TextView tvHeader = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            // The cast of rootView runs only after all sixteen lookups succeed, so a root of the
            // wrong type shows up as a ClassCastException only after the children have been
            // checked.
            return new DashboardCardsBinding((NestedScrollView) rootView, emergencyCard, icon1,
                    icon2, icon3, letsGo0, letsGo1, letsGo3, name0, name1, name3, savingsCard,
                    sportsCard, subName0, subName1, subName3, tvHeader);
        }
        // getResourceName returns the package:type/entry form, so a missing tv_header gives
        // "Missing required view with ID: <package>:id/tv_header". An ID these resources do not
        // know throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
