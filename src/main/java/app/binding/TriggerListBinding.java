/*
 * Binds a trigger list screen that has already been inflated: a CoordinatorLayout root holding a
 * floating action button, a no-data text view, a shimmer loading layout, the triggers RecyclerView
 * and a swipe-refresh container. bind is the only entry point. It looks up the five children in
 * order and returns a binding only when every one is present.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beldavik.android.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import views.ViewFinder;

public final class TriggerListBinding {
    private final CoordinatorLayout rootView;

    public final ExtendedFloatingActionButton fab;

    public final TextView noDataTextView;

    /**
     * Typed as ShimmerFrameLayout from the Facebook shimmer library, so the view under
     * rv_loading_layout must be that class for the cast in bind to succeed.
     */
    public final ShimmerFrameLayout rvLoadingLayout;

    public final RecyclerView rvTriggers;

    public final SwipeRefreshLayout swipeContainer;

    private TriggerListBinding(CoordinatorLayout rootView, ExtendedFloatingActionButton fab,
                               TextView noDataTextView, ShimmerFrameLayout rvLoadingLayout,
                               RecyclerView rvTriggers, SwipeRefreshLayout swipeContainer) {
        this.rootView = rootView;
        this.fab = fab;
        this.noDataTextView = noDataTextView;
        this.rvLoadingLayout = rvLoadingLayout;
        this.rvTriggers = rvTriggers;
        this.swipeContainer = swipeContainer;
    }

    /**
     * The lookup order is fab, no_data_textview, rv_loading_layout, rv_triggers, swipe_container.
     * If both rv_triggers and swipe_container are absent, the message reports rv_triggers.
     */
    public static TriggerListBinding bind(View rootView) {
        ExtendedFloatingActionButton fab;
        int id = R.id.fab;
        fab = (ExtendedFloatingActionButton)ViewFinder.findChildViewById(rootView, id);
        if (fab != null) {
            id = R.id.no_data_textview;
            TextView noDataTextView = (TextView)ViewFinder.findChildViewById(rootView, id);
            if (noDataTextView != null) {
                id = R.id.rv_loading_layout;
                ShimmerFrameLayout rvLoadingLayout = (ShimmerFrameLayout)ViewFinder.findChildViewById(rootView, id);
                if (rvLoadingLayout != null) {
                    id = R.id.rv_triggers;
                    RecyclerView rvTriggers = (RecyclerView)ViewFinder.findChildViewById(rootView, id);
                    if (rvTriggers != null) {
                        id = R.id.swipe_container;
                        SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout)ViewFinder.findChildViewById(rootView, id);
                        // swipe_container is checked last, so the binding is built only after the
                        // other four views are known to be present.
                        if (swipeContainer != null)
                            return new TriggerListBinding((CoordinatorLayout)rootView, fab, noDataTextView, rvLoadingLayout, rvTriggers, swipeContainer);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView
                .getResources().getResourceName(id)));
    }
}
