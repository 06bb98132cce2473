/*
 * Wraps one inflated badge popup item, holding its ConstraintLayout root and three required child
 * views as public final fields. inflate builds the view from badge_popup_item_layout and hands it
 * to bind. bind looks up the badge image, the sub text and the title in that order, and builds the
 * instance only when all three are found; otherwise it throws, so a constructed binding never
 * holds a null child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldavik.android.R;

import de.hdodenhof.circleimageview.CircleImageView;
import views.ViewFinder;

public final class BadgePopupItemBinding {
    private final ConstraintLayout rootView;

    public final CircleImageView badgeImageView;

    public final TextView subText;

    public final TextView title;

    private BadgePopupItemBinding(ConstraintLayout rootView, CircleImageView badgeImageView,
                                  TextView subText, TextView title) {
        this.rootView = rootView;
        this.badgeImageView = badgeImageView;
        this.subText = subText;
        this.title = title;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BadgePopupItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        // Inflating with attachToRoot false lets the parent supply layout parameters without
        // adding the view. The view is added by hand only when attachToParent is true, so parent
        // must be non-null in that case.
        View root = inflater.inflate(R.layout.badge_popup_item_layout, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static BadgePopupItemBinding bind(View rootView) {
        TextView title;
        int id = R.id.badge_imageView;
        CircleImageView badgeImageView = (CircleImageView)ViewFinder.findChildViewById(rootView, id);
        if (badgeImageView != null) {
            id = R.id.subText;
            TextView subText = (TextView)ViewFinder.findChildViewById(rootView, id);
            if (subText != null) {
                // The title id constant is taken from io.intercom.android.R, while the other two
                // come from the app's R.
                id = io.intercom.android.R.id.title;
                title = (TextView)ViewFinder.findChildViewById(rootView, id);
                if (title != null)
                    return new BadgePopupItemBinding((ConstraintLayout)rootView, badgeImageView, subText, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView
                .getResources().getResourceName(id)));
    }
}
