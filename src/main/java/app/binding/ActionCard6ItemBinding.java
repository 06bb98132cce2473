/*
 * Binds the views of a card item layout to typed fields so callers reach them without repeated
 * lookups. inflate creates the layout and passes the new root to bind, or a caller can pass a root
 * it inflated itself straight to bind. bind checks six child IDs in a fixed order and casts each
 * result to its expected type. It builds the binding only when every lookup succeeds. If any
 * lookup returns null, the resource name of the failing ID is thrown in a NullPointerException, so
 * no partly filled binding is ever returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;

import com.beldavik.android.R;

import views.ViewFinder;

/**
 * A view binding class for the views in layout/action_card_6_item.xml.
 *
 * This class caches each view in a layout file into fields with mapped IDs.
 * This class is not constructed directly; rather, it is instated using a
 * static bind() method or from inflating the root layout.
 */
public final class ActionCard6ItemBinding {
    private final @NonNull CardView root;

    public final @NonNull ImageView arrowImg;

    /**
     * Holds the same CardView instance as root, because bind fills both from rootView itself
     * rather than from a child lookup.
     */
    public final @NonNull CardView cardView;

    public final @NonNull ImageView icon;

    public final @NonNull ImageView secondaryImage;

    public final @NonNull TextView subText;

    public final @NonNull Group subTextGroup;

    public final @NonNull TextView title;

    private ActionCard6ItemBinding(@NonNull CardView root, @NonNull ImageView arrowImg,
            @NonNull CardView cardView, @NonNull ImageView icon, @NonNull ImageView secondaryImage,
            @NonNull TextView subText, @NonNull Group subTextGroup, @NonNull TextView title) {
        this.root = root;
        this.arrowImg = arrowImg;
        this.cardView = cardView;
        this.icon = icon;
        this.secondaryImage = secondaryImage;
        this.subText = subText;
        this.subTextGroup = subTextGroup;
        this.title = title;
    }

    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static ActionCard6ItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the result is this layout's own root, and a non-null parent
        // still supplies its layout params. With attachToParent true, parent must be non-null or
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.action_card_6_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionCard6ItemBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // Each failed lookup breaks out of this block while id still holds the ID just tried. For
        // example, if arrow_img and icon are found but secondary_image is not, the exception names
        // secondary_image and the later IDs are never checked. A view of the wrong type fails with
        // a ClassCastException instead.
        missingId: {
            id = R.id.arrow_img;
            ImageView arrowImg = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (arrowImg == null) {
                break missingId;
            }

            CardView cardView = (CardView) rootView;

            // The icon and title IDs are read from io.intercom.android.R, while the other child
            // IDs come from the imported R class.
            id = io.intercom.android.R.id.icon;
            ImageView icon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.secondary_image;
            ImageView secondaryImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (secondaryImage == null) {
                break missingId;
            }

            id = R.id.sub_text;
            TextView subText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (subText == null) {
                break missingId;
            }

            id = R.id.sub_text_group;
            Group subTextGroup = (Group) ViewFinder.findChildViewById(rootView, id);
            if (subTextGroup == null) {
                break missingId;
            }

            id = io.intercom.android.R.id.title;
            TextView title = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ActionCard6ItemBinding((CardView) rootView, arrowImg, cardView, icon,
                    secondaryImage, subText, subTextGroup, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
