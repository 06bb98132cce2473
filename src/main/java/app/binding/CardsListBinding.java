/*
 * Binds a cards-list layout with a FrameLayout root to typed fields for an add-card button, the
 * cards RecyclerView, a shimmer loading layout, a no-data text and a SwipeRefreshLayout. Its only
 * entry is bind, which looks up the five children by id in field order and builds the instance
 * only when each lookup is non-null.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beldavik.android.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import views.ViewFinder;

public final class CardsListBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FloatingActionButton addCardFab;

    @NonNull
    public final RecyclerView cardsRecycler;

    @NonNull
    public final ShimmerFrameLayout loadingLayout;

    @NonNull
    public final TextView noDataTextView;

    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    /**
     * Stores each reference as given; bind is the only caller, and it passes only values it has
     * checked for null.
     */
    private CardsListBinding(@NonNull FrameLayout rootView,
            @NonNull FloatingActionButton addCardFab, @NonNull RecyclerView cardsRecycler,
            @NonNull ShimmerFrameLayout loadingLayout, @NonNull TextView noDataTextView,
            @NonNull SwipeRefreshLayout swipeContainer) {
        this.rootView = rootView;
        this.addCardFab = addCardFab;
        this.cardsRecycler = cardsRecycler;
        this.loadingLayout = loadingLayout;
        this.noDataTextView = noDataTextView;
        this.swipeContainer = swipeContainer;
    }

    /**
     * rootView must be a FrameLayout, or the cast at the return fails after all five lookups have
     * passed.
     */
    @NonNull
    public static CardsListBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.add_card_fab;
            FloatingActionButton addCardFab = (FloatingActionButton) ViewFinder.findRequiredView(rootView, id);
            if (addCardFab == null) {
                break missingId;
            }

            id = R.id.cards_recycler;
            RecyclerView cardsRecycler = (RecyclerView) ViewFinder.findRequiredView(rootView, id);
            if (cardsRecycler == null) {
                break missingId;
            }

            id = R.id.loading_layout;
            ShimmerFrameLayout loadingLayout = (ShimmerFrameLayout) ViewFinder.findRequiredView(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.no_data_textview;
            TextView noDataTextView = (TextView) ViewFinder.findRequiredView(rootView, id);
            if (noDataTextView == null) {
                break missingId;
            }

            // Unlike the activity-history binding, the SwipeRefreshLayout here is a child found by
            // id, not the root itself.
            id = R.id.swipeContainer;
            SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) ViewFinder.findRequiredView(rootView, id);
            if (swipeContainer == null) {
                break missingId;
            }

            return new CardsListBinding((FrameLayout) rootView, addCardFab, cardsRecycler,
                    loadingLayout, noDataTextView, swipeContainer);
        }
        // Example: if add_card_fab is found but cards_recycler is null, the block exits with id
        // equal to R.id.cards_recycler, and getResourceName turns it into the package-qualified
        // name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
