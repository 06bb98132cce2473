/*
 * Collects the image views of an already-inflated love-avatar layout into one holder, so callers
 * use fields instead of repeated lookups. The private constructor leaves the static bind method as
 * the only way to build an instance: it looks up each id, throws NullPointerException naming the
 * first id it cannot find, then casts the view itself to ConstraintLayout. The class inflates
 * nothing, so the caller passes a view that is already inflated.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldavik.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import views.ViewFinder;

/**
 * LoveAvatarsBinding for viewing love avatars.
 */
public final class LoveAvatarsBinding {
    /**
     * Set once from the view passed to bind; it is private and no getter is declared for it.
     */
    private final ConstraintLayout root;

    /**
     * Love image.
     */
    @NonNull
    public final ImageView loveImage;

    /**
     * User image 1.
     */
    @NonNull
    public final CircleImageView userAvatar1;

    /**
     * User image 2.
     */
    @NonNull
    public final CircleImageView userAvatar2;

    /**
     * Only bind calls this, after it has checked every argument for null.
     */
    private LoveAvatarsBinding(ConstraintLayout root, ImageView loveImage, CircleImageView userAvatar1, CircleImageView userAvatar2) {
        this.root = root;
        this.loveImage = loveImage;
        this.userAvatar1 = userAvatar1;
        this.userAvatar2 = userAvatar2;
    }

    /**
     * Binds the given root view into generated binding.
     *
     * @param view The root view of binding.
     * @return instance of generated binding.
     * @throws NullPointerException If required views are not found.
     */
    @NonNull
    public static LoveAvatarsBinding bind(@NonNull View view) {
        // viewId is reused so the exception message can name the failing id through
        // getResourceName; the first missing view ends bind, and later ids are never looked up.
        int viewId = R.id.love_image_view;
        ImageView loveImage = ViewFinder.findView(view, viewId);
        if (loveImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.user_avatar1;
        CircleImageView userAvatar1 = ViewFinder.findView(view, viewId);
        if (userAvatar1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.user_avatar2;
        CircleImageView userAvatar2 = ViewFinder.findView(view, viewId);
        if (userAvatar2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // The cast runs after all three lookups, so a root that is not a ConstraintLayout passes
        // every lookup and then fails with ClassCastException.
        return new LoveAvatarsBinding((ConstraintLayout) view,
                loveImage,
                userAvatar1,
                userAvatar2
        );
    }
}
