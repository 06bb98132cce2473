/*
 * Binds one circle list item: two round avatars, a background image, a member count text and a
 * title, all under a LinearLayout root. bind checks the required children one by one and throws
 * for the first missing id. inflate builds the item layout, optionally attaches it, then binds.
 * The container field and getRoot both return the same root view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CircleItemLayoutBinding {
    private final LinearLayout root;

    public final CircleImageView avatarMain;

    public final CircleImageView avatarOther;

    public final ImageView background;

    /**
     * Not looked up by id: bind assigns the root LinearLayout itself, so container and getRoot()
     * refer to the same object.
     */
    public final LinearLayout container;

    public final TextView members;

    public final TextView title;

    private CircleItemLayoutBinding(LinearLayout root, CircleImageView avatarMain,
            CircleImageView avatarOther, ImageView background, LinearLayout container,
            TextView members, TextView title) {
        this.root = root;
        this.avatarMain = avatarMain;
        this.avatarOther = avatarOther;
        this.background = background;
        this.container = container;
        this.members = members;
        this.title = title;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static CircleItemLayoutBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // The order of lookups decides which id the error names. For instance, if both members and
        // title are absent, the message names members because it is checked first.
        missingId: {
            id = R.id.avatar_main;
            CircleImageView avatarMain = ViewBindings.findChildViewById(rootView, id);
            if (avatarMain == null) {
                break missingId;
            }

            id = R.id.avatar_other;
            CircleImageView avatarOther = ViewBindings.findChildViewById(rootView, id);
            if (avatarOther == null) {
                break missingId;
            }

            id = io.intercom.android.R.id.background;
            ImageView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            // ViewBindings.findChildViewById searches only below rootView, so the root's own id
            // could never match. The root is cast here instead, which throws ClassCastException
            // before members and title are even checked if it is not a LinearLayout.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.members;
            TextView members = ViewBindings.findChildViewById(rootView, id);
            if (members == null) {
                break missingId;
            }

            id = io.intercom.android.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new CircleItemLayoutBinding((LinearLayout) rootView, avatarMain, avatarOther,
                    background, container, members, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CircleItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates circle_item_layout without attaching so bind receives the item root. The manual
        // addView makes parent required whenever attachToParent is true.
        View root = inflater.inflate(R.layout.circle_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
