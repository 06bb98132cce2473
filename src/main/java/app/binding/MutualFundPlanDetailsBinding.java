package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import views.ViewFinder;

/**
 * A view binding class for the views in layout/activity_mutual_fund_plan_details.xml.
 *
 * This class caches each view in a layout file into fields with mapped IDs.
 * This class is not constructed directly; rather, it is instated using a
 * static bind() method or from inflating the root layout.
 */
public final class MutualFundPlanDetailsBinding {
    /**
     * The layout root, cast to CoordinatorLayout by bind() after all lookups succeed.
     */
    private final @NonNull CoordinatorLayout root;

    public final @NonNull TextView fundTitle;

    public final @NonNull AppBarLayout planDetailsAppbar;

    public final @NonNull MaterialToolbar planDetailsToolbar;

    private MutualFundPlanDetailsBinding(@NonNull CoordinatorLayout root,
            @NonNull TextView fundTitle, @NonNull AppBarLayout planDetailsAppbar,
            @NonNull MaterialToolbar planDetailsToolbar) {
        this.root = root;
        this.fundTitle = fundTitle;
        this.planDetailsAppbar = planDetailsAppbar;
        this.planDetailsToolbar = planDetailsToolbar;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * No parent and no attaching. The root receives no LayoutParams from a parent, which suits use
     * with setContentView.
     */
    @NonNull
    public static MutualFundPlanDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always passes false to LayoutInflater so it returns the layout root, not parent. With
     * attachToParent true, parent must be non-null, as it is added afterwards.
     */
    @NonNull
    public static MutualFundPlanDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_mutual_fund_plan_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * fund_title, plan_details_appbar and plan_details_toolbar are looked up in that order. Only
     * the first one missing is named in the NullPointerException.
     */
    @NonNull
    public static MutualFundPlanDetailsBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.fund_title;
            TextView fundTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (fundTitle == null) {
                break missingId;
            }

            id = R.id.plan_details_appbar;
            AppBarLayout planDetailsAppbar = (AppBarLayout) ViewFinder.findChildViewById(rootView, id);
            if (planDetailsAppbar == null) {
                break missingId;
            }

            id = R.id.plan_details_toolbar;
            MaterialToolbar planDetailsToolbar = (MaterialToolbar) ViewFinder.findChildViewById(rootView, id);
            if (planDetailsToolbar == null) {
                break missingId;
            }

            // Reached only when all three views exist.
            return new MutualFundPlanDetailsBinding((CoordinatorLayout) rootView, fundTitle,
                    planDetailsAppbar, planDetailsToolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
