/*
 * Holds typed references to the app bar, toolbar and plan name text of the plan details layout,
 * whose root is a CoordinatorLayout. The inflate overloads create the layout from its resource and
 * hand it to bind. bind looks up the three children in order and fails fast on the first missing
 * one. getRoot returns the root for use as the screen's content.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import views.ViewFinder;

public final class ActivityPlanDetailsBinding {
    private final CoordinatorLayout rootView;
    public final AppBarLayout appBarLayout;
    public final MaterialToolbar planDetailsToolbar;
    public final TextView planName;

    private ActivityPlanDetailsBinding(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, MaterialToolbar materialToolbar, TextView textView) {
        this.rootView = coordinatorLayout;
        this.appBarLayout = appBarLayout;
        this.planDetailsToolbar = materialToolbar;
        this.planName = textView;
    }

    public static ActivityPlanDetailsBinding bind(View view) {
        // Each failed check leaves n at the id that was not found, and the exception message
        // reports that id.
        int n = R.id.plan_details_appbar;
        AppBarLayout appBarLayout = (AppBarLayout)ViewFinder.findChildViewById(view, n);
        if (appBarLayout != null) {
            n = R.id.plan_details_toolbar;
            MaterialToolbar materialToolbar = (MaterialToolbar)ViewFinder.findChildViewById(view, n);
            if (materialToolbar != null) {
                n = R.id.plan_name;
                TextView textView = (TextView)ViewFinder.findChildViewById(view, n);
                if (textView != null) {
                    return new ActivityPlanDetailsBinding((CoordinatorLayout)view, appBarLayout, materialToolbar, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }

    public static ActivityPlanDetailsBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the layout is inflated unattached, and the inflater has no parent from
        // which to build the root's layout params.
        return ActivityPlanDetailsBinding.inflate(layoutInflater, null, false);
    }

    public static ActivityPlanDetailsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
        // Inflating with attachToRoot false and adding the view by hand keeps bind working on the
        // layout's own root; with attachToRoot true the inflater would return the parent. When bl
        // is true, viewGroup must be non-null.
        View view = layoutInflater.inflate(R.layout.activity_plan_details, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return ActivityPlanDetailsBinding.bind(view);
    }

    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
