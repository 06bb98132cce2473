/*
 * Binds the views of an activity layout whose root is a CoordinatorLayout holding an app bar, a
 * toolbar, two texts, a RecyclerView and a shimmer loading layout. The one-argument inflate calls
 * the three-argument form with a null parent and no attachment; that form inflates the layout and
 * passes the root to bind. bind looks up six child IDs in order and casts each to its field type.
 * It constructs the binding only after all six are found. The first lookup that returns null ends
 * the search, and that ID's resource name is thrown in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import io.intercom.android.R;

import views.ViewFinder;

/**
 * A view binding class for the views in layout/activity_create_managed_portfolio.xml.
 *
 * This class caches each view in a layout file into fields with mapped IDs.
 * This class is not constructed directly; rather, it is instated using a
 * static bind() method or from inflating the root layout.
 */
public final class CreateManagedPortfolioBinding {
    /**
     * The unqualified R in this file is io.intercom.android.R. The layout and most IDs use
     * com.beldavik.android.R by full name.
     */
    private final @NonNull CoordinatorLayout root;

    public final @NonNull AppBarLayout appBarLayout;

    public final @NonNull TextView header;

    public final @NonNull RecyclerView indexRv;

    public final @NonNull ShimmerFrameLayout loadingLayout;

    public final @NonNull TextView recommendedText;

    public final @NonNull MaterialToolbar toolbar;

    private CreateManagedPortfolioBinding(@NonNull CoordinatorLayout root,
            @NonNull AppBarLayout appBarLayout, @NonNull TextView header,
            @NonNull RecyclerView indexRv, @NonNull ShimmerFrameLayout loadingLayout,
            @NonNull TextView recommendedText, @NonNull MaterialToolbar toolbar) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.header = header;
        this.indexRv = indexRv;
        this.loadingLayout = loadingLayout;
        this.recommendedText = recommendedText;
        this.toolbar = toolbar;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static CreateManagedPortfolioBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root gets no parent layout params and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreateManagedPortfolioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. Attaching, when requested, happens through addView
        // below, which needs a non-null parent.
        View root = inflater.inflate(com.beldavik.android.R.layout.activity_create_managed_portfolio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreateManagedPortfolioBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // A null lookup breaks to the code after this block, and id then names the missing view.
        // For example, if header and index_rv exist but loading_layout does not, the message names
        // loading_layout, and recommended_text and toolbar are never checked.
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = com.beldavik.android.R.id.header;
            TextView header = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = com.beldavik.android.R.id.index_rv;
            RecyclerView indexRv = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
            if (indexRv == null) {
                break missingId;
            }

            id = com.beldavik.android.R.id.loading_layout;
            ShimmerFrameLayout loadingLayout = (ShimmerFrameLayout) ViewFinder.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = com.beldavik.android.R.id.recommended_text;
            TextView recommendedText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (recommendedText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // rootView is cast to CoordinatorLayout only after every child is found, so a root of
            // another type throws a ClassCastException here rather than a missing-view error.
            return new CreateManagedPortfolioBinding((CoordinatorLayout) rootView, appBarLayout,
                    header, indexRv, loadingLayout, recommendedText, toolbar);
        }
        // getResourceName returns the package:type/entry form, so the message reads like "Missing
        // required view with ID: <package>:id/toolbar".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
