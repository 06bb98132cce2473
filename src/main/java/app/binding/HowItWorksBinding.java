/*
 * Binds a NestedScrollView-rooted hierarchy to typed, final references for seven required
 * children: a button, three TextViews, an ImageView and two CircleImageViews. bind resolves them
 * by id in a fixed order and returns a holder. If a lookup returns null, it throws an exception
 * that names that id. No inflate or getRoot method is offered, so callers must inflate the layout
 * elsewhere and keep the root themselves.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import com.beldavik.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import views.ViewFinder;

public final class HowItWorksBinding
{

    /**
     * This is set from the root passed to bind, cast to NestedScrollView.
     */
    private final NestedScrollView rootScrollView;

    public final AppCompatButton button;

    public final TextView headerText;

    public final TextView howItWorks;

    public final ImageView loveImageView;

    public final TextView subText;

    public final CircleImageView userAvatar1;

    public final CircleImageView userAvatar2;

    /**
     * The constructor is private, so instances exist only after bind has confirmed each child is
     * non-null.
     */
    private HowItWorksBinding(
            NestedScrollView rootView,
            AppCompatButton button,
            TextView headerText,
            TextView howItWorks,
            ImageView loveImageView,
            TextView subText,
            CircleImageView userAvatar1,
            CircleImageView userAvatar2)
    {
        this.rootScrollView = rootView;
        this.button = button;
        this.headerText = headerText;
        this.howItWorks = howItWorks;
        this.loveImageView = loveImageView;
        this.subText = subText;
        this.userAvatar1 = userAvatar1;
        this.userAvatar2 = userAvatar2;
    }

    public static HowItWorksBinding bind(View rootView)
    {
        // This tracks the id being resolved so the failure path can report it.
        int id;
        // A null lookup breaks out of this labeled block to the throw below. For example, a
        // missing user_avatar1 leaves id at that value after the first five lookups succeed.
        missingId:
        {
            id = R.ViewIds.button;
            AppCompatButton button = ViewFinder.findChildViewById(rootView, id);
            if (button == null)
            {
                break missingId;
            }

            id = R.ViewIds.headerText;
            TextView headerText = ViewFinder.findChildViewById(rootView, id);
            if (headerText == null)
            {
                break missingId;
            }

            id = R.ViewIds.howItWorks;
            TextView howItWorks = ViewFinder.findChildViewById(rootView, id);
            if (howItWorks == null)
            {
                break missingId;
            }

            id = R.ViewIds.love_image_view;
            ImageView loveImageView = ViewFinder.findChildViewById(rootView, id);
            if (loveImageView == null)
            {
                break missingId;
            }

            id = R.ViewIds.subText;
            TextView subText = ViewFinder.findChildViewById(rootView, id);
            if (subText == null)
            {
                break missingId;
            }

            id = R.ViewIds.user_avatar1;
            CircleImageView userAvatar1 = ViewFinder.findChildViewById(rootView, id);
            if (userAvatar1 == null)
            {
                break missingId;
            }

            id = R.ViewIds.user_avatar2;
            CircleImageView userAvatar2 = ViewFinder.findChildViewById(rootView, id);
            if (userAvatar2 == null)
            {
                break missingId;
            }

            // The cast runs only after all seven lookups succeed, so a root of the wrong type
            // gives a ClassCastException, not the missing-view message.
            return new HowItWorksBinding(
                    (NestedScrollView)rootView,
                    button,
                    headerText,
                    howItWorks,
                    loveImageView,
                    subText,
                    userAvatar1,
                    userAvatar2);
        }

        // getResourceName turns the stored id into its package:type/entry name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
