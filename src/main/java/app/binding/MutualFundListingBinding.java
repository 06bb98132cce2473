package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.beldavik.android.R;
import com.google.android.material.appbar.MaterialToolbar;

import views.ViewFinder;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * MutualFundListingBinding.
 * Generated from {@code activity_mutual_fund_vertical_listing.xml}.
 */
public final class MutualFundListingBinding {
    /**
     * Root of activity_mutual_fund_vertical_listing. The public field layout holds the same
     * instance, because bind passes the cast view for both. There is no getRoot here, so layout is
     * how callers reach the root.
     */
    private final CoordinatorLayout root;

    /**
     * MutualFundListing toolbar.
     */
    @NonNull
    public final MaterialToolbar appToolbar;

    /**
     * MutualFundListing header.
     */
    @NonNull
    public final TextView header;

    /**
     * Progress bar.
     */
    @NonNull
    public final MaterialProgressBar progress;

    /**
     * MutualFundListing recycler.
     */
    @NonNull
    public final RecyclerView recycler;

    /**
     * MutualFundListing root.
     */
    @NonNull
    public final CoordinatorLayout layout;

    /**
     * The first and last arguments are expected to be the same CoordinatorLayout, as passed by
     * bind.
     */
    private MutualFundListingBinding(CoordinatorLayout root, MaterialToolbar appToolbar, TextView header, MaterialProgressBar progress, RecyclerView recycler, CoordinatorLayout layout) {
        this.root = root;
        this.appToolbar = appToolbar;
        this.header = header;
        this.progress = progress;
        this.recycler = recycler;
        this.layout = layout;
    }

    /**
     * Binds the given root view into generated binding.
     *
     * @param view The root view of binding.
     * @return instance of generated binding.
     * @throws NullPointerException If required views are not found.
     */
    @NonNull
    public static MutualFundListingBinding bind(@NonNull View view) {
        // Lookups run in the order toolbar, header, progress, recycler. The first missing view
        // ends the bind with a NullPointerException naming its id.
        int viewId = R.id.appToolbar;
        MaterialToolbar appToolbar = ViewFinder.findView(view, viewId);
        if (appToolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.header;
        TextView header = ViewFinder.findView(view, viewId);
        if (header == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.progress;
        MaterialProgressBar progress = ViewFinder.findView(view, viewId);
        if (progress == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.recycler;
        RecyclerView recycler = ViewFinder.findView(view, viewId);
        if (recycler == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // The same view is cast twice, once for root and once for layout. A root that is not a
        // CoordinatorLayout throws ClassCastException here, after all lookups have passed.
        return new MutualFundListingBinding((CoordinatorLayout) view,
                appToolbar,
                header,
                progress,
                recycler,
                (CoordinatorLayout) view
        );
    }

    /**
     * Inflates the layout into generated binding.
     *
     * @param inflater The layout inflater.
     * @return instance of generated binding.
     */
    @NonNull
    public static MutualFundListingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_* attributes get no parent LayoutParams
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout into generated binding with the given parent, and binds the given root view into generated binding.
     *
     * @param inflater The layout inflater.
     * @param parent The parent container.
     * @param attachToParent Whether to attach the inflated hierarchy to the parent.
     * @return instance of generated binding.
     */
    @NonNull
    public static MutualFundListingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_mutual_fund_vertical_listing, parent, false);
        if (attachToParent) {
            // The view is added before bind, so a bind failure leaves it attached to parent.
            parent.addView(view);
        }
        return bind(view);
    }
}
