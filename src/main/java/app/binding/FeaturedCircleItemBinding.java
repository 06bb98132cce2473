/*
 * Holds an inflated card layout: the MaterialCardView root and its image child, so callers reach
 * them without repeated lookups. inflate builds the tree unattached and passes it to bind, which
 * checks that the image child exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.intercom.android.R;

public final class FeaturedCircleItemBinding {

    /**
     * Holds the same MaterialCardView as card, because bind passes the cast root view for both.
     */
    private final MaterialCardView root;

    public final MaterialCardView card;
    public final ImageView image;

    private FeaturedCircleItemBinding(
            @NonNull MaterialCardView root,
            @NonNull MaterialCardView card,
            @NonNull ImageView image
    ) {
        this.root = root;
        this.card = card;
        this.image = image;
    }

    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }

    @NonNull
    public static FeaturedCircleItemBinding bind(@NonNull View rootView) {
        // The root view must itself be a MaterialCardView; a root of any other type throws
        // ClassCastException here.
        MaterialCardView card = (MaterialCardView) rootView;
        ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.image));
        }
        return new FeaturedCircleItemBinding(card, card, image);
    }

    @NonNull
    public static FeaturedCircleItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The view is inflated unattached so that the layout root, not the parent, goes to bind;
        // when attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(com.beldavik.android.R.layout.featured_circle_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
