/*
 * Holds typed references to the views of an activity-history screen whose root is a
 * SwipeRefreshLayout. The static bind method looks up each child by resource id through ViewFinder
 * and stops at the first lookup that returns null. If every lookup succeeds, it passes all the
 * views to the private constructor, so callers get an instance only through bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beldavik.android.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import views.ViewFinder;

public final class ActivityHistoryBinding {
    /**
     * Holds the same object as swipeContainer, because bind passes the root view for both instead
     * of looking up a separate child.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final RecyclerView activityHistory;

    @NonNull
    public final ShimmerFrameLayout loadingLayout;

    @NonNull
    public final TextView noDataTextView;

    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    private ActivityHistoryBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull RecyclerView activityHistory, @NonNull ShimmerFrameLayout loadingLayout,
            @NonNull TextView noDataTextView, @NonNull SwipeRefreshLayout swipeContainer) {
        this.rootView = rootView;
        this.activityHistory = activityHistory;
        this.loadingLayout = loadingLayout;
        this.noDataTextView = noDataTextView;
        this.swipeContainer = swipeContainer;
    }

    /**
     * rootView must be a SwipeRefreshLayout; a root of any other class fails with a
     * ClassCastException at the casts before the constructor runs.
     */
    @NonNull
    public static ActivityHistoryBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // Breaking out of this labelled block skips the return and lands on the exception code,
        // with id still holding the lookup that failed.
        missingId: {
            id = R.id.activity_history;
            RecyclerView activityHistory = (RecyclerView) ViewFinder.findRequiredView(rootView, id);
            if (activityHistory == null) {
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

            SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

            return new ActivityHistoryBinding((SwipeRefreshLayout) rootView, activityHistory,
                    loadingLayout, noDataTextView, swipeContainer);
        }
        // For example, if the first two lookups succeed and no_data_textview returns null, id is
        // R.id.no_data_textview and its full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
