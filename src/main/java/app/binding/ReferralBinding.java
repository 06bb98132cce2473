/*
 * Binds the activity_referral screen: a CoordinatorLayout root with an app bar, a swipe-refresh
 * container and a toolbar. The layout and the ids are resolved from two R classes. bind throws,
 * naming the first absent view, when any of the three is not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import io.intercom.android.R;
import views.ViewFinder;

/**
 * The unqualified R in this file is io.intercom.android.R. App resources are named with
 * com.beldavik.android.R in full.
 */
public final class ReferralBinding {
    private final CoordinatorLayout rootView;

    public final AppBarLayout appBarLayout;

    public final SwipeRefreshLayout swipeRefreshLayout;

    public final MaterialToolbar toolbar;

    private ReferralBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout,
                            SwipeRefreshLayout swipeRefreshLayout, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ReferralBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout itself is named through the app's R, while two of the three child ids in bind
     * come from the library R imported here.
     */
    public static ReferralBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
        View root = inflater.inflate(com.beldavik.android.R.layout.activity_referral, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static ReferralBinding bind(View view) {
        AppBarLayout appBarLayout;
        SwipeRefreshLayout swipeRefreshLayout;
        MaterialToolbar toolbar;
        // app_bar_layout and toolbar resolve against io.intercom.android.R; only
        // swipe_refresh_layout uses the app's R. Changing the import would therefore change which
        // id constants two of the lookups use.
        int id = R.id.app_bar_layout;
        appBarLayout = (AppBarLayout)ViewFinder.findChildViewById(view, id);
        if (appBarLayout != null) {
            id = com.beldavik.android.R.id.swipe_refresh_layout;
            swipeRefreshLayout = (SwipeRefreshLayout)ViewFinder.findChildViewById(view, id);
            if (swipeRefreshLayout != null) {
                id = R.id.toolbar;
                toolbar = (MaterialToolbar)ViewFinder.findChildViewById(view, id);
                if (toolbar != null)
                    return new ReferralBinding((CoordinatorLayout)view, appBarLayout, swipeRefreshLayout, toolbar);
            }
        }
        // id is whichever of the three ids was being looked up when the null appeared.
        // getResourceName then gives its full name, including the package that defines it.
        throw new NullPointerException("Missing required view with ID: ".concat(view
                .getResources().getResourceName(id)));
    }
}
