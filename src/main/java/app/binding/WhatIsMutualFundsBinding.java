/*
 * Binds a screen built on a CoordinatorLayout with an app bar, a toolbar and a scrolling content
 * area. inflate builds the layout tree and hands it to bind. bind finds the three children by id,
 * throws NullPointerException naming any missing one, and casts the root. The one-argument inflate
 * is a shortcut that uses no parent and attaches nothing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class WhatIsMutualFundsBinding {

    private final CoordinatorLayout root;

    public final AppBarLayout appBar;
    public final NestedScrollView content;
    public final MaterialToolbar toolbar;

    private WhatIsMutualFundsBinding(
            @NonNull CoordinatorLayout root,
            @NonNull AppBarLayout appBar,
            @NonNull NestedScrollView content,
            @NonNull MaterialToolbar toolbar
    ) {
        this.root = root;
        this.appBar = appBar;
        this.content = content;
        this.toolbar = toolbar;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static WhatIsMutualFundsBinding bind(@NonNull View rootView) {
        // The field names differ from the ids: appBar comes from group_details_appbar, content
        // from group_details_content and toolbar from group_savings_preferences_toolbar.
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.group_details_appbar);
        if (appBar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.group_details_appbar));
        }

        NestedScrollView content = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.group_details_content);
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.group_details_content));
        }

        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings
                .findChildViewById(rootView, R.id.group_savings_preferences_toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.group_savings_preferences_toolbar));
        }

        return new WhatIsMutualFundsBinding(
                (CoordinatorLayout) rootView, appBar, content, toolbar);
    }

    @NonNull
    public static WhatIsMutualFundsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflated root gets no layout parameters from a parent, and
        // attachToParent false means no parent is touched.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WhatIsMutualFundsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attachToParent false makes inflate return the layout root itself, which
        // bind then casts; when attachToParent is true, parent must be non-null because addView is
        // called on it.
        View root = inflater.inflate(R.layout.activity_what_is_mutual_funds, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
