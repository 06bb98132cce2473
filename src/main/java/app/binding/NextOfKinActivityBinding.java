/*
 * Wraps the activity_next_of_kin layout, which has a CoordinatorLayout root holding an app bar and
 * a toolbar. Both inflate overloads create the view and pass it to bind, and getRoot returns the
 * stored root. bind looks up the two children in order and throws a NullPointerException naming
 * the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import io.intercom.android.R;

public final class NextOfKinActivityBinding {

    private final CoordinatorLayout rootView;

    public final AppBarLayout appBarLayout;

    public final MaterialToolbar toolbar;

    private NextOfKinActivityBinding(final CoordinatorLayout rootView,
            final AppBarLayout appBarLayout,
            final MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public static NextOfKinActivityBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            // Both child IDs come from the imported R class, while the layout ID in inflate comes
            // from the fully qualified one.
            id = R.id.app_bar_layout;
            final AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            final MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed, so a missing child is reported
            // before a wrong root type.
            return new NextOfKinActivityBinding((CoordinatorLayout) rootView, appBarLayout, toolbar);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static NextOfKinActivityBinding inflate(@NonNull final LayoutInflater inflater) {
        // A null parent with no attachment gives a detached root whose LayoutParams were not built
        // from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NextOfKinActivityBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Attach is passed as false so that inflate returns the new root for bind. The manual
        // addView needs a non-null parent whenever attachToParent is true.
        final View view = inflater.inflate(com.beldavik.android.R.layout.activity_next_of_kin, parent, false);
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
