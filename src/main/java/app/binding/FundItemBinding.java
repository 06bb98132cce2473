/*
 * Binds the fund_item card layout, rooted in a MaterialCardView, to five children: an image, three
 * text views for name, returns and YTD, and a loading progress bar. inflate produces the view tree
 * and delegates to bind. bind checks the five children one by one and throws a
 * NullPointerException carrying the resource name of the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldavik.android.R;
import com.google.android.material.card.MaterialCardView;

import views.ViewFinder;

public final class FundItemBinding {
    private final MaterialCardView root;
    public final ImageView fundImage;
    public final TextView fundName;
    public final TextView fundReturns;
    public final TextView fundYtd;
    public final ProgressBar progressLoading;

    private FundItemBinding(MaterialCardView root, ImageView fundImage, TextView fundName,
            TextView fundReturns, TextView fundYtd, ProgressBar progressLoading) {
        this.root = root;
        this.fundImage = fundImage;
        this.fundName = fundName;
        this.fundReturns = fundReturns;
        this.fundYtd = fundYtd;
        this.progressLoading = progressLoading;
    }

    public MaterialCardView getRoot() {
        return root;
    }

    public static FundItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false here with a possibly non-null parent gives the root the parent's layout
        // params, while attachment is left to the explicit addView below.
        View root = inflater.inflate(R.layout.fund_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FundItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.fund_image;
            ImageView fundImage = ViewFinder.find(rootView, R.id.fund_image);
            if (fundImage == null) {
                break missingId;
            }

            id = R.id.fund_name;
            TextView fundName = ViewFinder.find(rootView, R.id.fund_name);
            if (fundName == null) {
                break missingId;
            }

            id = R.id.fund_returns;
            TextView fundReturns = ViewFinder.find(rootView, R.id.fund_returns);
            if (fundReturns == null) {
                break missingId;
            }

            id = R.id.fund_ytd;
            TextView fundYtd = ViewFinder.find(rootView, R.id.fund_ytd);
            if (fundYtd == null) {
                break missingId;
            }

            // progress_loading is required like the other views, so a fund_item layout without it
            // fails binding even though the other four were found.
            id = R.id.progress_loading;
            ProgressBar progressLoading = ViewFinder.find(rootView, R.id.progress_loading);
            if (progressLoading == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a MaterialCardView, and it
            // does so only after all five lookups have passed.
            return new FundItemBinding((MaterialCardView) rootView, fundImage, fundName,
                    fundReturns, fundYtd, progressLoading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
