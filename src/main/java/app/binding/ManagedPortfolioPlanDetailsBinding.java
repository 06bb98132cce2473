/*
 * Wraps the activity_managed_portfolio_plan_details layout, whose root is a CoordinatorLayout, and
 * exposes a title text view, an app bar and a toolbar. Either inflate overload ends in bind. bind
 * looks up fund_title, plan_details_appbar and plan_details_toolbar in that order and builds the
 * binding only when all three exist.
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

public final class ManagedPortfolioPlanDetailsBinding {
    private final CoordinatorLayout root;
    public final TextView fundTitle;
    public final AppBarLayout planDetailsAppbar;
    public final MaterialToolbar planDetailsToolbar;

    private ManagedPortfolioPlanDetailsBinding(CoordinatorLayout root, TextView fundTitle,
            AppBarLayout planDetailsAppbar, MaterialToolbar planDetailsToolbar) {
        this.root = root;
        this.fundTitle = fundTitle;
        this.planDetailsAppbar = planDetailsAppbar;
        this.planDetailsToolbar = planDetailsToolbar;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Inflates with a null parent and no attachment. Calling the three-argument form with
     * attachToParent true and a null parent would fail at addView.
     */
    public static ManagedPortfolioPlanDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ManagedPortfolioPlanDetailsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_managed_portfolio_plan_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ManagedPortfolioPlanDetailsBinding bind(View rootView) {
        int id;
        // Each step records its ID before searching, so the code after the block can name the
        // exact missing view. That code is reached only through a break, because the block's other
        // exit is the return.
        missingId: {
            id = R.id.fund_title;
            TextView fundTitle = ViewFinder.find(rootView, R.id.fund_title);
            if (fundTitle == null) {
                break missingId;
            }

            id = R.id.plan_details_appbar;
            AppBarLayout planDetailsAppbar = ViewFinder.find(rootView, R.id.plan_details_appbar);
            if (planDetailsAppbar == null) {
                break missingId;
            }

            id = R.id.plan_details_toolbar;
            MaterialToolbar planDetailsToolbar = ViewFinder.find(rootView, R.id.plan_details_toolbar);
            if (planDetailsToolbar == null) {
                break missingId;
            }

            return new ManagedPortfolioPlanDetailsBinding((CoordinatorLayout) rootView, fundTitle,
                    planDetailsAppbar, planDetailsToolbar);
        }
        // getResourceName gives the package-qualified name in package:type/entry form, which reads
        // more clearly in a crash log than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
