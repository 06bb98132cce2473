/*
 * Holds the views of the activity_bvn_info layout: a CoordinatorLayout root with a toolbar, a
 * collapsing toolbar and the validating_bvn text view. Either inflate overload builds the view
 * tree and passes it to bind. bind resolves the three children in order and throws if any one is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import views.ViewFinder;

public final class BvnInfoBinding {
    private final CoordinatorLayout rootView;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final MaterialToolbar toolbar;

    public final TextView validatingBvn;

    private BvnInfoBinding(CoordinatorLayout rootView, MaterialToolbar toolbar,
                           CollapsingToolbarLayout collapsingToolbar, TextView validatingBvn) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
        this.validatingBvn = validatingBvn;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static BvnInfoBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so the inflated root is never attached and gets no layout
        // parameters from a parent.
        return inflate(inflater, null, false);
    }

    public static BvnInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                         boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_bvn_info, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static BvnInfoBinding bind(View rootView) {
        MaterialToolbar toolbar;
        CollapsingToolbarLayout collapsingToolbar;
        int id = R.id.appToolbar;
        toolbar = (MaterialToolbar)ViewFinder.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = R.id.collapsingToolbar;
            collapsingToolbar = (CollapsingToolbarLayout)ViewFinder.findChildViewById(rootView, id);
            if (collapsingToolbar != null) {
                id = R.id.validating_bvn;
                TextView validatingBvn = (TextView)ViewFinder.findChildViewById(rootView, id);
                if (validatingBvn != null)
                    return new BvnInfoBinding((CoordinatorLayout)rootView, toolbar, collapsingToolbar, validatingBvn);
            }
        }
        // id still holds the last id tried, so the message names the first view that was not
        // found. For example, a layout lacking collapsingToolbar reports that id, not
        // validating_bvn.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView
                .getResources().getResourceName(id)));
    }
}
