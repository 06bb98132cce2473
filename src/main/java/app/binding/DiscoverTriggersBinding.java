package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;

import io.intercom.android.R;

import views.ViewFinder;

/**
 * DiscoverTriggersBinding.
 * Generated from {@code activity_discover_triggers.xml}.
 */
public final class DiscoverTriggersBinding {
    /**
     * Root CoordinatorLayout of activity_discover_triggers, returned by getRoot.
     */
    private final CoordinatorLayout root;

    /**
     * Toolbar title.
     */
    @NonNull
    public final TextView title;

    /**
     * App toolbar.
     */
    @NonNull
    public final MaterialToolbar toolbar;

    private DiscoverTriggersBinding(CoordinatorLayout root, TextView title, MaterialToolbar toolbar) {
        this.root = root;
        this.title = title;
        this.toolbar = toolbar;
    }

    /**
     * @return The root view of generated binding.
     */
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Binds the given root view into generated binding.
     *
     * @param view The root view of binding.
     * @return instance of generated binding.
     * @throws NullPointerException If required views are not found.
     */
    @NonNull
    public static DiscoverTriggersBinding bind(@NonNull View view) {
        // R in this file is io.intercom.android.R, so both ids here come from that class. The
        // layout in inflate is named through the fully qualified com.beldavik.android.R.
        int viewId = R.id.title;
        TextView title = ViewFinder.findView(view, viewId);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.toolbar;
        MaterialToolbar toolbar = ViewFinder.findView(view, viewId);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        return new DiscoverTriggersBinding((CoordinatorLayout) view,
                title,
                toolbar
        );
    }

    /**
     * Inflates the layout into generated binding.
     *
     * @param inflater The layout inflater.
     * @return instance of generated binding.
     */
    @NonNull
    public static DiscoverTriggersBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes have no parent LayoutParams to resolve
        // against, and nothing is attached.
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
    public static DiscoverTriggersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(com.beldavik.android.R.layout.activity_discover_triggers, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null. bind runs
            // after attaching, so a failed bind leaves the view in parent.
            parent.addView(view);
        }
        return bind(view);
    }
}
