/*
 * Wraps the duo_pod_item layout, whose root is a CardView holding a Group, two images and two
 * labels. inflate creates the view and hands it to bind. bind casts the root and then resolves the
 * five children by ID, throwing a NullPointerException naming the first one missing. The root card
 * is exposed publicly as rootCard and privately as rootView; both are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;

public final class DuoPodItemBinding {

    private final CardView rootView;

    /**
     * Same object as rootView, exposed so callers can reach the card directly.
     */
    public final CardView rootCard;

    public final Group groupPodDetails;

    public final ImageView imageView;

    public final AppCompatImageView newPodIcon;

    public final TextView podBalance;

    public final TextView podName;

    /**
     * The parameters podGroup and podImage are stored in the fields groupPodDetails and imageView,
     * so the names differ between the constructor and the fields.
     */
    private DuoPodItemBinding(final CardView rootView,
            final CardView rootCard,
            final Group podGroup,
            final ImageView podImage,
            final AppCompatImageView newPodIcon,
            final TextView podBalance,
            final TextView podName) {
        this.rootView = rootView;
        this.rootCard = rootCard;
        this.groupPodDetails = podGroup;
        this.imageView = podImage;
        this.newPodIcon = newPodIcon;
        this.podBalance = podBalance;
        this.podName = podName;
    }

    @NonNull
    public static DuoPodItemBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            // The cast comes before any ID is assigned. A non-CardView root throws
            // ClassCastException here instead of breaking out, so the error path below never reads
            // an unassigned id.
            final CardView rootCard = (CardView) rootView;

            id = R.id.group_pod_details;
            final Group podGroup = ViewBindings.findChildViewById(rootView, id);
            if (podGroup == null) {
                break missingId;
            }

            id = R.id.image_view;
            final ImageView podImage = ViewBindings.findChildViewById(rootView, id);
            if (podImage == null) {
                break missingId;
            }

            id = R.id.new_pod_icon;
            final AppCompatImageView newPodIcon = ViewBindings.findChildViewById(rootView, id);
            if (newPodIcon == null) {
                break missingId;
            }

            id = R.id.pod_balance;
            final TextView podBalance = ViewBindings.findChildViewById(rootView, id);
            if (podBalance == null) {
                break missingId;
            }

            id = R.id.pod_name;
            final TextView podName = ViewBindings.findChildViewById(rootView, id);
            if (podName == null) {
                break missingId;
            }

            // rootCard is passed for both rootView and rootCard.
            return new DuoPodItemBinding(rootCard, rootCard, podGroup, podImage, newPodIcon, podBalance, podName);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DuoPodItemBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflated without attaching and then added to the parent by hand, so bind receives the
        // card itself. If attachToParent is true, parent must not be null.
        final View view = inflater.inflate(R.layout.duo_pod_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public CardView getRoot() {
        return rootView;
    }
}
