/*
 * Wraps the activity_duo_details layout, which has a CoordinatorLayout root holding an app bar, a
 * plan-name label and a toolbar. Both inflate overloads create the view and pass it to bind. bind
 * looks up the three children by ID and throws a NullPointerException naming the first one
 * missing. getRoot returns the root stored at construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class DuoDetailsActivityBinding {

    private final CoordinatorLayout rootView;

    public final AppBarLayout appBarLayout;

    public final TextView planName;

    public final MaterialToolbar toolbar;

    private DuoDetailsActivityBinding(final CoordinatorLayout rootView,
            final AppBarLayout appBarLayout,
            final TextView planName,
            final MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.planName = planName;
        this.toolbar = toolbar;
    }

    @NonNull
    public static DuoDetailsActivityBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            id = R.id.appBarLayout;
            final AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            // A missing plan_name stops bind here, so the toolbar lookup after it never runs.
            id = R.id.plan_name;
            final TextView planName = ViewBindings.findChildViewById(rootView, id);
            if (planName == null) {
                break missingId;
            }

            // The toolbar ID is read from a different R class than the other two lookups.
            id = io.intercom.android.R.id.toolbar;
            final MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new DuoDetailsActivityBinding((CoordinatorLayout) rootView, appBarLayout, planName, toolbar);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DuoDetailsActivityBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflating with no parent means the root's LayoutParams are not built from a parent, and
        // the new view is attached to nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DuoDetailsActivityBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The view is always inflated with attach set to false and added by hand afterward.
        // Inflating with attach set to true would make inflate return the parent, not the new
        // root, and bind would then search the wrong view. If attachToParent is true and parent is
        // null, addView throws a NullPointerException.
        final View view = inflater.inflate(R.layout.activity_duo_details, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
