/*
 * Binds the learn hub layout's child views to typed public fields, so callers can reach them
 * without repeated lookups. The static bind method is the entry point. It searches the given root
 * for twenty required children in a fixed order, stops at the first one it cannot find, and throws
 * an exception naming that child's resource. Only when every lookup succeeds does it call the
 * private constructor, which just stores the references. The root must be a NestedScrollView, and
 * that one object is stored as both root and scrollView.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.beldavik.android.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

import views.ViewFinder;

/**
 * View binding for the learn hub layout, rooted at a {@link NestedScrollView}.
 */
public final class LearnHubBinding {
    /**
     * Receives the same rootView object that bind also passes as scrollView, so both fields always
     * refer to one view. No public member of this class returns this field.
     */
    @NonNull
    private final NestedScrollView root;

    @NonNull
    public final RecyclerView actionCardRv;

    @NonNull
    public final TextView articleHeader;

    @NonNull
    public final ShimmerFrameLayout articleLoadingLayout;

    @NonNull
    public final RecyclerView articleRv;

    @NonNull
    public final TextView circleHeader;

    @NonNull
    public final ShimmerFrameLayout circleLoadingLayout;

    @NonNull
    public final RecyclerView circleRv;

    /**
     * The field is named triggerCard, but bind finds it under R.id.cv_trigger, so renaming either
     * one means updating the lookup by hand.
     */
    @NonNull
    public final MaterialCardView triggerCard;

    @NonNull
    public final TextView disciplineHeader;

    @NonNull
    public final RecyclerView disciplineRv;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView investmentHeader;

    @NonNull
    public final RecyclerView investmentRv;

    @NonNull
    public final TextView learnHeader;

    @NonNull
    public final ShimmerFrameLayout learnLoadingLayout;

    @NonNull
    public final RecyclerView learnRv;

    /** The root view itself, exposed as a scroll view. */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView title;

    /**
     * This is a ConstraintLayout Group. It draws nothing itself, and changing its visibility
     * changes the visibility of every view it references.
     */
    @NonNull
    public final Group triggerGroup;

    @NonNull
    public final TextView triggerHeader;

    @NonNull
    public final TextView triggerTitle;

    /**
     * This constructor is private and only assigns fields. In this class only bind calls it, and
     * bind has already null-checked every child it passes in.
     */
    private LearnHubBinding(@NonNull NestedScrollView root, @NonNull RecyclerView actionCardRv,
            @NonNull TextView articleHeader, @NonNull ShimmerFrameLayout articleLoadingLayout,
            @NonNull RecyclerView articleRv, @NonNull TextView circleHeader,
            @NonNull ShimmerFrameLayout circleLoadingLayout, @NonNull RecyclerView circleRv,
            @NonNull MaterialCardView triggerCard, @NonNull TextView disciplineHeader,
            @NonNull RecyclerView disciplineRv, @NonNull ImageView icon,
            @NonNull TextView investmentHeader, @NonNull RecyclerView investmentRv,
            @NonNull TextView learnHeader, @NonNull ShimmerFrameLayout learnLoadingLayout,
            @NonNull RecyclerView learnRv, @NonNull NestedScrollView scrollView,
            @NonNull TextView title, @NonNull Group triggerGroup,
            @NonNull TextView triggerHeader, @NonNull TextView triggerTitle) {
        this.root = root;
        this.actionCardRv = actionCardRv;
        this.articleHeader = articleHeader;
        this.articleLoadingLayout = articleLoadingLayout;
        this.articleRv = articleRv;
        this.circleHeader = circleHeader;
        this.circleLoadingLayout = circleLoadingLayout;
        this.circleRv = circleRv;
        this.triggerCard = triggerCard;
        this.disciplineHeader = disciplineHeader;
        this.disciplineRv = disciplineRv;
        this.icon = icon;
        this.investmentHeader = investmentHeader;
        this.investmentRv = investmentRv;
        this.learnHeader = learnHeader;
        this.learnLoadingLayout = learnLoadingLayout;
        this.learnRv = learnRv;
        this.scrollView = scrollView;
        this.title = title;
        this.triggerGroup = triggerGroup;
        this.triggerHeader = triggerHeader;
        this.triggerTitle = triggerTitle;
    }

    /**
     * The root must be a NestedScrollView. Children are searched in the fixed order below, so when
     * several are missing, only the earliest in that order is reported.
     */
    @NonNull
    public static LearnHubBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first one missing is reported by its ID name.
        int id;
        // The labeled block works as a forward jump. Any break missingId skips the return at the
        // end of the block and falls through to the error path after it, so the constructor runs
        // only when no check broke out.
        missingId:
        {
            // id is reassigned before every lookup, so after any break it holds exactly the ID
            // that was not found.
            id = R.id.action_card_rv;
            RecyclerView actionCardRv = ViewFinder.findChildViewById(rootView, id);
            if (actionCardRv == null) {
                break missingId;
            }

            id = R.id.article_header;
            TextView articleHeader = ViewFinder.findChildViewById(rootView, id);
            if (articleHeader == null) {
                break missingId;
            }

            id = R.id.article_loading_layout;
            ShimmerFrameLayout articleLoadingLayout = ViewFinder.findChildViewById(rootView, id);
            if (articleLoadingLayout == null) {
                break missingId;
            }

            id = R.id.article_rv;
            RecyclerView articleRv = ViewFinder.findChildViewById(rootView, id);
            if (articleRv == null) {
                break missingId;
            }

            id = R.id.circle_header;
            TextView circleHeader = ViewFinder.findChildViewById(rootView, id);
            if (circleHeader == null) {
                break missingId;
            }

            id = R.id.circle_loading_layout;
            ShimmerFrameLayout circleLoadingLayout = ViewFinder.findChildViewById(rootView, id);
            if (circleLoadingLayout == null) {
                break missingId;
            }

            id = R.id.circle_rv;
            RecyclerView circleRv = ViewFinder.findChildViewById(rootView, id);
            if (circleRv == null) {
                break missingId;
            }

            id = R.id.cv_trigger;
            MaterialCardView triggerCard = ViewFinder.findChildViewById(rootView, id);
            if (triggerCard == null) {
                break missingId;
            }

            id = R.id.discipline_header;
            TextView disciplineHeader = ViewFinder.findChildViewById(rootView, id);
            if (disciplineHeader == null) {
                break missingId;
            }

            id = R.id.discipline_rv;
            RecyclerView disciplineRv = ViewFinder.findChildViewById(rootView, id);
            if (disciplineRv == null) {
                break missingId;
            }

            // This ID comes from io.intercom.android.R, not from the app's own R, so this layout
            // must contain a child carrying that ID for bind to succeed.
            id = io.intercom.android.R.id.icon;
            ImageView icon = ViewFinder.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.investment_header;
            TextView investmentHeader = ViewFinder.findChildViewById(rootView, id);
            if (investmentHeader == null) {
                break missingId;
            }

            id = R.id.investment_rv;
            RecyclerView investmentRv = ViewFinder.findChildViewById(rootView, id);
            if (investmentRv == null) {
                break missingId;
            }

            id = R.id.learn_header;
            TextView learnHeader = ViewFinder.findChildViewById(rootView, id);
            if (learnHeader == null) {
                break missingId;
            }

            id = R.id.learn_loading_layout;
            ShimmerFrameLayout learnLoadingLayout = ViewFinder.findChildViewById(rootView, id);
            if (learnLoadingLayout == null) {
                break missingId;
            }

            id = R.id.learn_rv;
            RecyclerView learnRv = ViewFinder.findChildViewById(rootView, id);
            if (learnRv == null) {
                break missingId;
            }

            // The root is cast here, between the learn_rv and title lookups, with no lookup of its
            // own. If rootView is not a NestedScrollView, a ClassCastException is thrown here, but
            // only after the first sixteen lookups have succeeded. A missing child among those
            // sixteen raises the NullPointerException first.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            // Like icon, title is resolved through io.intercom.android.R.id rather than the app's
            // R.
            id = io.intercom.android.R.id.title;
            TextView title = ViewFinder.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.trigger_group;
            Group triggerGroup = ViewFinder.findChildViewById(rootView, id);
            if (triggerGroup == null) {
                break missingId;
            }

            id = R.id.trigger_header;
            TextView triggerHeader = ViewFinder.findChildViewById(rootView, id);
            if (triggerHeader == null) {
                break missingId;
            }

            id = R.id.trigger_title;
            TextView triggerTitle = ViewFinder.findChildViewById(rootView, id);
            if (triggerTitle == null) {
                break missingId;
            }

            // rootView is cast a second time here for the root parameter. The scrollView argument
            // is the same object, so the binding holds one view in two fields.
            return new LearnHubBinding((NestedScrollView) rootView, actionCardRv, articleHeader,
                    articleLoadingLayout, articleRv, circleHeader, circleLoadingLayout, circleRv,
                    triggerCard, disciplineHeader, disciplineRv, icon, investmentHeader,
                    investmentRv, learnHeader, learnLoadingLayout, learnRv, scrollView, title,
                    triggerGroup, triggerHeader, triggerTitle);
        }
        // getResourceName returns the full name in package:type/entry form. For example, if
        // everything through circle_rv is found but cv_trigger is not, id equals R.id.cv_trigger
        // and the message ends in id/cv_trigger. The call itself throws
        // Resources.NotFoundException if the ID cannot be resolved.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is thrown before the constructor is reached, so no partly filled binding
        // is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
