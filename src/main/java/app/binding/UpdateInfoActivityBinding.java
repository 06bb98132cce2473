/*
 * Wraps the activity_update_info layout, which has a CoordinatorLayout root holding a collapsing
 * toolbar, a toolbar and an image. Both inflate overloads create the view and pass it to bind.
 * bind resolves the three children by ID in order, stops at the first missing one and throws a
 * NullPointerException naming it. getRoot returns the root cast and stored at construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class UpdateInfoActivityBinding {

    private final CoordinatorLayout rootView;

    public final MaterialToolbar appToolbar;

    /**
     * Found under the ID collapsingToolbar. Its relation to appToolbar in the view tree is set by
     * the layout, not by this code.
     */
    public final CollapsingToolbarLayout collapsingToolbar;

    public final ImageView updateImage;

    private UpdateInfoActivityBinding(final CoordinatorLayout rootView,
            final MaterialToolbar appToolbar,
            final CollapsingToolbarLayout collapsingToolbar,
            final ImageView updateImage) {
        this.rootView = rootView;
        this.appToolbar = appToolbar;
        this.collapsingToolbar = collapsingToolbar;
        this.updateImage = updateImage;
    }

    @NonNull
    public static UpdateInfoActivityBinding bind(@NonNull final View rootView) {
        int id;
        // id is updated before each lookup so that a break leaves it holding the missing view's ID
        // for the message after the block.
        missingId: {
            id = R.id.appToolbar;
            final MaterialToolbar appToolbar = ViewBindings.findChildViewById(rootView, id);
            if (appToolbar == null) {
                break missingId;
            }

            id = R.id.collapsingToolbar;
            final CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.update_image;
            final ImageView updateImage = ViewBindings.findChildViewById(rootView, id);
            if (updateImage == null) {
                break missingId;
            }

            // The cast to CoordinatorLayout runs only after all three lookups succeed.
            return new UpdateInfoActivityBinding((CoordinatorLayout) rootView, appToolbar, collapsingToolbar, updateImage);
        }
        // getResourceName converts the failing ID into its resource name for the exception text.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static UpdateInfoActivityBinding inflate(@NonNull final LayoutInflater inflater) {
        // Produces a detached root with no parent and no parent-derived LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UpdateInfoActivityBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Attach is false so that inflate returns the new root rather than the parent. The view is
        // then added by hand only when asked, which requires a non-null parent.
        final View view = inflater.inflate(R.layout.activity_update_info, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
