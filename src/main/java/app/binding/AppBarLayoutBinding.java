/*
 * Wraps a layout whose root is a CoordinatorLayout so its app bar, a nested layout and a toolbar
 * can be reached as typed fields. bind looks each view up by ID in a fixed order and stops at the
 * first one it cannot find, throwing a NullPointerException that names it. The nested layout is
 * passed to ReligionFilterBinding.bind, and the result is stored instead of the raw view. All
 * fields are final and set once by the private constructor, so an instance can only come from
 * bind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import io.intercom.android.R;

public final class AppBarLayoutBinding {

    private final CoordinatorLayout rootView;

    public final AppBarLayout appBarLayout;

    /**
     * Holds the binding returned by ReligionFilterBinding.bind for the view with ID layout, not
     * the view itself. Any exception from that call is not caught here, so it reaches the caller
     * of bind.
     */
    public final ReligionFilterBinding layout;

    public final MaterialToolbar toolbar;

    private AppBarLayoutBinding(final CoordinatorLayout rootView,
            final AppBarLayout appBarLayout,
            final ReligionFilterBinding layout,
            final MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.layout = layout;
        this.toolbar = toolbar;
    }

    @NonNull
    public static AppBarLayoutBinding bind(@NonNull final View rootView) {
        int id;
        // id is assigned before each lookup so that when a break leaves this block, id still holds
        // the ID that failed. The code after the block uses it for the error message; only the
        // first missing view is ever reported.
        missingId: {
            id = R.id.app_bar_layout;
            final AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.layout;
            final View layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }
            final ReligionFilterBinding binding_layout = ReligionFilterBinding.bind(layout);

            id = R.id.toolbar;
            final MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast only after every lookup has succeeded, so a missing child is
            // reported before a non-CoordinatorLayout root could raise ClassCastException.
            return new AppBarLayoutBinding((CoordinatorLayout) rootView, appBarLayout, binding_layout, toolbar);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
