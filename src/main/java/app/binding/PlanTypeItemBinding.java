/*
 * Binds six child views of an item layout rooted in a ConstraintLayout: a circular background
 * image, two image views, a ConstraintLayout Group, a title text and a sub text. inflate inflates
 * without attaching, adds the root to parent only when asked, and passes it to bind. bind can also
 * take a root that was inflated elsewhere. It looks up the IDs in order, casts each to its field
 * type, and builds the binding only when all six are present. Otherwise the resource name of the
 * first missing ID is thrown in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.beldavik.android.R;

import de.hdodenhof.circleimageview.CircleImageView;
import views.ViewFinder;

/**
 * A view binding class for the views in layout/plan_type_onboarding_item.xml.
 *
 * This class caches each view in a layout file into fields with mapped IDs.
 * This class is not constructed directly; rather, it is instated using a
 * static bind() method or from inflating the root layout.
 */
public final class PlanTypeItemBinding {
    private final @NonNull ConstraintLayout root;

    public final @NonNull CircleImageView bgImg;

    public final @NonNull ImageView imageView;

    public final @NonNull ImageView imageView2;

    /**
     * A ConstraintLayout Group refers to other views by ID rather than containing them, so this
     * field is a helper and not a parent of those views.
     */
    public final @NonNull Group imageWithBgGroup;

    public final @NonNull TextView subText;

    public final @NonNull TextView title;

    private PlanTypeItemBinding(@NonNull ConstraintLayout root, @NonNull CircleImageView bgImg,
            @NonNull ImageView imageView, @NonNull ImageView imageView2,
            @NonNull Group imageWithBgGroup, @NonNull TextView subText, @NonNull TextView title) {
        this.root = root;
        this.bgImg = bgImg;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.imageWithBgGroup = imageWithBgGroup;
        this.subText = subText;
        this.title = title;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PlanTypeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is this item's own root. With attachToParent
        // true, parent must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.plan_type_onboarding_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlanTypeItemBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // For example, if bg_img, imageView and imageView2 resolve but image_with_bg_group does
        // not, id holds that ID at the break, and subText and title are never looked up.
        missingId: {
            id = R.id.bg_img;
            CircleImageView bgImg = (CircleImageView) ViewFinder.findChildViewById(rootView, id);
            if (bgImg == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.image_with_bg_group;
            Group imageWithBgGroup = (Group) ViewFinder.findChildViewById(rootView, id);
            if (imageWithBgGroup == null) {
                break missingId;
            }

            id = R.id.subText;
            TextView subText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (subText == null) {
                break missingId;
            }

            // The title ID comes from io.intercom.android.R, unlike the other five IDs, which use
            // the imported R class.
            id = io.intercom.android.R.id.title;
            TextView title = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new PlanTypeItemBinding((ConstraintLayout) rootView, bgImg, imageView, imageView2,
                    imageWithBgGroup, subText, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
