/*
 * Gives typed access to the toolbar of the activity_circle_flow layout, whose root is a
 * CoordinatorLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.google.android.material.appbar.MaterialToolbar;

import views.ViewFinder;

public final class CircleFlowBinding {
    private final CoordinatorLayout root;
    public final MaterialToolbar toolbar;

    private CircleFlowBinding(CoordinatorLayout root, MaterialToolbar toolbar) {
        this.root = root;
        this.toolbar = toolbar;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a parent
     * and the caller must place it.
     */
    public static CircleFlowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CircleFlowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_circle_flow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CircleFlowBinding bind(View rootView) {
        int id;
        missingId: {
            // The toolbar's resource is periodic_plans_toolbar, which does not match the field
            // name toolbar, so search the layout for that ID when changing it.
            id = R.id.periodic_plans_toolbar;
            MaterialToolbar toolbar = ViewFinder.find(rootView, R.id.periodic_plans_toolbar);
            if (toolbar == null) {
                break missingId;
            }

            return new CircleFlowBinding((CoordinatorLayout) rootView, toolbar);
        }
        // Turns the numeric ID into its resource name so the exception says which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
