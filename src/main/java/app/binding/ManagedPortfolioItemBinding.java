/*
 * Binds a managed portfolio item laid out in a MaterialCardView, exposing an arrow image, a
 * balance text, a holdings RecyclerView and a risk text. inflate inflates the item layout and
 * passes it to bind. bind finds four children in order and throws with the resource name of the
 * first missing id. The card is reachable both through getRoot and through the public card field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldavik.android.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import views.ViewFinder;

public final class ManagedPortfolioItemBinding {
    private final MaterialCardView rootView;
    public final ImageView arrow;
    public final TextView balance;
    /**
     * Holds the root card; bind passes the same object as rootView.
     */
    public final MaterialCardView card;
    public final RecyclerView holdingsRv;
    public final MaterialTextView risk;

    private ManagedPortfolioItemBinding(MaterialCardView materialCardView, ImageView imageView, TextView textView, MaterialCardView materialCardView2, RecyclerView recyclerView, MaterialTextView materialTextView) {
        this.rootView = materialCardView;
        this.arrow = imageView;
        this.balance = textView;
        this.card = materialCardView2;
        this.holdingsRv = recyclerView;
        this.risk = materialTextView;
    }

    public static ManagedPortfolioItemBinding bind(View view) {
        // n keeps the id of the current lookup. If balance is missing, n stays at R.id.balance,
        // and the exception below names it.
        int n = R.id.arrow;
        ImageView imageView = (ImageView)ViewFinder.findChildViewById(view, n);
        if (imageView != null) {
            n = R.id.balance;
            TextView textView = (TextView)ViewFinder.findChildViewById(view, n);
            if (textView != null) {
                // The root is cast before holdings_rv and risk are checked, so a root that is not
                // a MaterialCardView throws ClassCastException at this point.
                MaterialCardView materialCardView = (MaterialCardView)view;
                n = R.id.holdings_rv;
                RecyclerView recyclerView = (RecyclerView)ViewFinder.findChildViewById(view, n);
                if (recyclerView != null) {
                    n = R.id.risk;
                    MaterialTextView materialTextView = (MaterialTextView)ViewFinder.findChildViewById(view, n);
                    if (materialTextView != null) {
                        // materialCardView fills both the rootView and the card parameters.
                        return new ManagedPortfolioItemBinding(materialCardView, imageView, textView, materialCardView, recyclerView, materialTextView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }

    public static ManagedPortfolioItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
        // The view is inflated unattached, so bind receives the card rather than the parent; it
        // joins viewGroup only when bl is true.
        View view = layoutInflater.inflate(R.layout.managed_portfolio_investment_item, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return ManagedPortfolioItemBinding.bind(view);
    }

    public MaterialCardView getRoot() {
        return this.rootView;
    }
}
