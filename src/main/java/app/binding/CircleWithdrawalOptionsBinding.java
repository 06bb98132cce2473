/*
 * Builds a typed holder for a view hierarchy whose root is a LinearLayout, with final references
 * to its nine required child views. inflate creates the hierarchy from
 * R.layout.fragment_circle_withdrawal_options, can attach it to a parent, and then passes it to
 * bind. bind looks up each child by id in a fixed order. It either constructs the holder or throws
 * an exception that names the first id it could not resolve.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavik.android.R;
import com.google.android.material.card.MaterialCardView;

import views.ViewFinder;

public final class CircleWithdrawalOptionsBinding
{

    /**
     * This is the view handed to bind, cast to LinearLayout, and getRoot returns this same object.
     */
    private final LinearLayout rootLayout;

    public final View greyBar;

    public final ImageView investmentArrowImg;

    public final MaterialCardView investmentCard;

    public final ImageView investmentImg;

    public final TextView investmentTxt;

    public final ImageView savingsArrowImg;

    public final MaterialCardView savingsCard;

    public final ImageView savingsImg;

    public final TextView whereMini;

    /**
     * The constructor is private, so every instance comes from bind, which has already rejected a
     * null result for each child.
     */
    private CircleWithdrawalOptionsBinding(
            LinearLayout rootView,
            View greyBar,
            ImageView investmentArrowImg,
            MaterialCardView investmentCard,
            ImageView investmentImg,
            TextView investmentTxt,
            ImageView savingsArrowImg,
            MaterialCardView savingsCard,
            ImageView savingsImg,
            TextView whereMini)
    {
        this.rootLayout = rootView;
        this.greyBar = greyBar;
        this.investmentArrowImg = investmentArrowImg;
        this.investmentCard = investmentCard;
        this.investmentImg = investmentImg;
        this.investmentTxt = investmentTxt;
        this.savingsArrowImg = savingsArrowImg;
        this.savingsCard = savingsCard;
        this.savingsImg = savingsImg;
        this.whereMini = whereMini;
    }

    public LinearLayout getRoot()
    {
        return rootLayout;
    }

    public static CircleWithdrawalOptionsBinding inflate(
            LayoutInflater layoutInflater,
            ViewGroup rootView,
            boolean isAdded)
    {
        // Passing the parent with attachToRoot false lets the inflater build layout params suited
        // to rootView without adding the view yet. Adding happens below, and only on request.
        View view = layoutInflater.inflate(R.layout.fragment_circle_withdrawal_options, rootView, false);
        if (isAdded)
        {
            // When isAdded is true, rootView must be non-null, or addView fails with a
            // NullPointerException.
            rootView.addView(view);
        }

        return bind(view);
    }

    public static CircleWithdrawalOptionsBinding bind(View rootView)
    {
        // This holds the id of the lookup in progress. After a break it still holds the id that
        // failed, and the error message reports that id.
        int id;
        // Any null lookup breaks out of this labeled block, skips the return and falls through to
        // the throw. Only the first missing view is reported. For example, if investment_card is
        // absent, grey_bar and investment_arrow_img resolve, id is left at investment_card, and
        // that name appears in the message.
        missingId:
        {
            id = R.ViewIds.grey_bar;
            View greyBar = ViewFinder.findChildViewById(rootView, id);
            if (greyBar == null)
            {
                break missingId;
            }

            id = R.ViewIds.investment_arrow_img;
            ImageView investmentArrowImg = ViewFinder.findChildViewById(rootView, id);
            if (investmentArrowImg == null)
            {
                break missingId;
            }

            id = R.ViewIds.investment_card;
            MaterialCardView investmentCard = ViewFinder.findChildViewById(rootView, id);
            if (investmentCard == null)
            {
                break missingId;
            }

            id = R.ViewIds.investment_img;
            ImageView investmentImg = ViewFinder.findChildViewById(rootView, id);
            if (investmentImg == null)
            {
                break missingId;
            }

            id = R.ViewIds.investment_txt;
            TextView investmentTxt = ViewFinder.findChildViewById(rootView, id);
            if (investmentTxt == null)
            {
                break missingId;
            }

            id = R.ViewIds.savings_arrow_img;
            ImageView savingsArrowImg = ViewFinder.findChildViewById(rootView, id);
            if (savingsArrowImg == null)
            {
                break missingId;
            }

            id = R.ViewIds.savings_card;
            MaterialCardView savingsCard = ViewFinder.findChildViewById(rootView, id);
            if (savingsCard == null)
            {
                break missingId;
            }

            id = R.ViewIds.savings_img;
            ImageView savingsImg = ViewFinder.findChildViewById(rootView, id);
            if (savingsImg == null)
            {
                break missingId;
            }

            id = R.ViewIds.where_mini;
            TextView whereMini = ViewFinder.findChildViewById(rootView, id);
            if (whereMini == null)
            {
                break missingId;
            }

            // The cast runs only after all nine lookups succeed, so a root that is not a
            // LinearLayout fails here with a ClassCastException instead of the missing-view error.
            return new CircleWithdrawalOptionsBinding(
                    (LinearLayout)rootView,
                    greyBar,
                    investmentArrowImg,
                    investmentCard,
                    investmentImg,
                    investmentTxt,
                    savingsArrowImg,
                    savingsCard,
                    savingsImg,
                    whereMini);
        }

        // getResourceName turns the numeric id into its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
