/*
 * Holds typed, final references to ten required children of a ConstraintLayout-rooted hierarchy.
 * They include two CircleImageViews, a Group, a MaterialButton, an ImageView, a plain View and
 * four TextViews. bind resolves the children by id in a fixed order and either constructs the
 * holder or throws with the name of the first id that resolved to null. getRoot returns the cast
 * root, so callers can attach the hierarchy after binding it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

import views.ViewFinder;

public final class ShareDuoBinding
{

    /**
     * This is the same view passed to bind, cast to ConstraintLayout, and getRoot returns it.
     */
    private final ConstraintLayout rootLayout;

    public final ImageView arrowImg;

    /**
     * A ConstraintLayout Group changes the visibility of its referenced views as one unit.
     */
    public final Group duoGroup;

    public final TextView firstAmountTextView;

    public final CircleImageView firstImageView;

    public final TextView firstTextView;

    /**
     * This is typed as a plain View, so only View methods are available without a cast.
     */
    public final View firstViewBg;

    public final TextView header;

    public final CircleImageView secondImageView;

    /**
     * This field is looked up under the id share, not an id matching its name, so renaming the
     * field or the layout id needs care.
     */
    public final MaterialButton shareButton;

    public final TextView subText;

    /**
     * Arguments are positional, and the four TextViews could be swapped without a compile error,
     * so call order must match this list.
     */
    private ShareDuoBinding(
            ConstraintLayout rootView,
            ImageView arrowImg,
            Group duoGroup,
            TextView firstAmountTextView,
            CircleImageView firstImageView,
            TextView firstTextView,
            View firstViewBg,
            TextView header,
            CircleImageView secondImageView,
            MaterialButton shareButton,
            TextView subText)
    {
        this.rootLayout = rootView;
        this.arrowImg = arrowImg;
        this.duoGroup = duoGroup;
        this.firstAmountTextView = firstAmountTextView;
        this.firstImageView = firstImageView;
        this.firstTextView = firstTextView;
        this.firstViewBg = firstViewBg;
        this.header = header;
        this.secondImageView = secondImageView;
        this.shareButton = shareButton;
        this.subText = subText;
    }

    public ConstraintLayout getRoot()
    {
        return rootLayout;
    }

    public static ShareDuoBinding bind(View rootView)
    {
        // This holds the most recently attempted id, and the throw reports it after a break.
        int id;
        // Each null result breaks out of this labeled block to the throw, and lookups stop at the
        // first gap. For example, if header is missing, the first six resolve, and id stays at
        // header.
        missingId:
        {
            id = R.ViewIds.arrow_img;
            ImageView arrowImg = ViewFinder.findChildViewById(rootView, id);
            if (arrowImg == null)
            {
                break missingId;
            }

            id = R.ViewIds.duo_group;
            Group duoGroup = ViewFinder.findChildViewById(rootView, id);
            if (duoGroup == null)
            {
                break missingId;
            }

            id = R.ViewIds.first_amount_text_view;
            TextView firstAmountTextView = ViewFinder.findChildViewById(rootView, id);
            if (firstAmountTextView == null)
            {
                break missingId;
            }

            id = R.ViewIds.first_image_view;
            CircleImageView firstImageView = ViewFinder.findChildViewById(rootView, id);
            if (firstImageView == null)
            {
                break missingId;
            }

            id = R.ViewIds.first_text_view;
            TextView firstTextView = ViewFinder.findChildViewById(rootView, id);
            if (firstTextView == null)
            {
                break missingId;
            }

            id = R.ViewIds.first_view_bg;
            View firstViewBg = ViewFinder.findChildViewById(rootView, id);
            if (firstViewBg == null)
            {
                break missingId;
            }

            id = R.ViewIds.header;
            TextView header = ViewFinder.findChildViewById(rootView, id);
            if (header == null)
            {
                break missingId;
            }

            id = R.ViewIds.second_image_view;
            CircleImageView secondImageView = ViewFinder.findChildViewById(rootView, id);
            if (secondImageView == null)
            {
                break missingId;
            }

            // The lookup uses R.ViewIds.share, and a layout whose button has a different id fails
            // binding here.
            id = R.ViewIds.share;
            MaterialButton shareButton = ViewFinder.findChildViewById(rootView, id);
            if (shareButton == null)
            {
                break missingId;
            }

            id = R.ViewIds.sub_text;
            TextView subText = ViewFinder.findChildViewById(rootView, id);
            if (subText == null)
            {
                break missingId;
            }

            // The root cast runs after all ten lookups. A non-ConstraintLayout root throws
            // ClassCastException at this point, not the missing-view exception.
            return new ShareDuoBinding(
                    (ConstraintLayout)rootView,
                    arrowImg,
                    duoGroup,
                    firstAmountTextView,
                    firstImageView,
                    firstTextView,
                    firstViewBg,
                    header,
                    secondImageView,
                    shareButton,
                    subText);
        }

        // This is reached only through a break. getResourceName gives the id's package:type/entry
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
