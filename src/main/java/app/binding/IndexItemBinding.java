/*
 * Wraps the index_item layout, whose root is a MaterialCardView holding a title, a description, a
 * badge and two images. inflate creates the view and passes it to bind. bind casts the root first,
 * then finds the five children by ID and throws a NullPointerException naming the first one
 * missing. The root is stored in both rootView and the public rootCard.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.intercom.android.R;

public final class IndexItemBinding {

    private final MaterialCardView rootView;

    /**
     * Same object as rootView.
     */
    public final MaterialCardView rootCard;

    public final TextView description;

    public final ImageView graph;

    public final TextView recommendedBadge;

    public final ImageView riskIcon;

    public final TextView title;

    private IndexItemBinding(final MaterialCardView rootView,
            final MaterialCardView rootCard,
            final TextView description,
            final ImageView graph,
            final TextView recommendedBadge,
            final ImageView riskIcon,
            final TextView title) {
        this.rootView = rootView;
        this.rootCard = rootCard;
        this.description = description;
        this.graph = graph;
        this.recommendedBadge = recommendedBadge;
        this.riskIcon = riskIcon;
        this.title = title;
    }

    @NonNull
    public static IndexItemBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            // Casting first means a root that is not a MaterialCardView fails with
            // ClassCastException before any child is searched for.
            final MaterialCardView rootCard = (MaterialCardView) rootView;

            // description and title are resolved through the imported R class, while graph,
            // recommended_badge and risk_icon use the fully qualified one. Each lookup matches
            // only the integer that its own R class supplies.
            id = R.id.description;
            final TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = com.beldavik.android.R.id.graph;
            final ImageView graph = ViewBindings.findChildViewById(rootView, id);
            if (graph == null) {
                break missingId;
            }

            id = com.beldavik.android.R.id.recommended_badge;
            final TextView recommendedBadge = ViewBindings.findChildViewById(rootView, id);
            if (recommendedBadge == null) {
                break missingId;
            }

            id = com.beldavik.android.R.id.risk_icon;
            final ImageView riskIcon = ViewBindings.findChildViewById(rootView, id);
            if (riskIcon == null) {
                break missingId;
            }

            id = R.id.title;
            final TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The single cast root is passed twice, filling both rootView and rootCard.
            return new IndexItemBinding(rootCard, rootCard, description, graph, recommendedBadge, riskIcon, title);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static IndexItemBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The layout ID comes from the fully qualified R class. Attach is always false here, and
        // the view is added by hand, so bind gets the card rather than the parent. A true
        // attachToParent with a null parent throws at addView.
        final View view = inflater.inflate(com.beldavik.android.R.layout.index_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }
}
