package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import io.intercom.android.R;

import views.ViewFinder;

/**
 * A view binding class for the views in layout/activity_terminate_account.xml.
 *
 * This class caches each view in a layout file into fields with mapped IDs.
 * This class is not constructed directly; rather, it is instated using a
 * static bind() method or from inflating the root layout.
 */
public final class AlvaRiaBinding {
    /**
     * The unqualified R in this file is io.intercom.android.R. Only the layout is taken from
     * com.beldavik.android.R.
     */
    private final @NonNull CoordinatorLayout root;

    public final @NonNull AppBarLayout appBarLayout;

    public final @NonNull MaterialToolbar toolbar;

    private AlvaRiaBinding(@NonNull CoordinatorLayout root,
            @NonNull AppBarLayout appBarLayout, @NonNull MaterialToolbar toolbar) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * No parent and no attaching, so the root gets no LayoutParams from a parent.
     */
    @NonNull
    public static AlvaRiaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always passes false to LayoutInflater, so it returns the layout root rather than parent.
     * With attachToParent true, parent must be non-null.
     */
    @NonNull
    public static AlvaRiaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.beldavik.android.R.layout.activity_terminate_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Both IDs are resolved through io.intercom.android.R. If both views are missing, only
     * app_bar_layout is reported.
     */
    @NonNull
    public static AlvaRiaBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when both views exist. A root that is not a CoordinatorLayout throws
            // ClassCastException here.
            return new AlvaRiaBinding((CoordinatorLayout) rootView, appBarLayout, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
