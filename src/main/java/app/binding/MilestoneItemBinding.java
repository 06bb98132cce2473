/*
 * Binds a milestone_item row, holding its ConstraintLayout root, an image, the milestone text and
 * a separator view. inflate builds the row under an optional parent, and bind resolves the three
 * children in that order, throwing if any one is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldavik.android.R;

import views.ViewFinder;

public final class MilestoneItemBinding {
    private final ConstraintLayout rootView;

    public final ImageView imageView;

    public final TextView milestoneTextView;

    /**
     * Typed only as View, so any widget class in the layout satisfies this lookup and no cast is
     * applied to it.
     */
    public final View separator;

    private MilestoneItemBinding(ConstraintLayout rootView, ImageView imageView,
                                 TextView milestoneTextView, View separator) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.milestoneTextView = milestoneTextView;
        this.separator = separator;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MilestoneItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        // The parent is used for layout parameters only. When attachToParent is true, addView
        // attaches the row, which needs a non-null parent.
        View root = inflater.inflate(R.layout.milestone_item, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static MilestoneItemBinding bind(View rootView) {
        View separator;
        int id = R.id.imageView;
        ImageView imageView = (ImageView)ViewFinder.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.milestoneTextView;
            TextView milestoneTextView = (TextView)ViewFinder.findChildViewById(rootView, id);
            if (milestoneTextView != null) {
                id = R.id.separator;
                separator = ViewFinder.findChildViewById(rootView, id);
                if (separator != null)
                    return new MilestoneItemBinding((ConstraintLayout)rootView, imageView, milestoneTextView, separator);
            }
        }
        // The message names the id of the first lookup that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView
                .getResources().getResourceName(id)));
    }
}
