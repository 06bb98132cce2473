/*
 * Binds one fund list item, a MaterialCardView root with an image, a name, two figure text views
 * and a loading ProgressBar. inflate builds vertical_fund_item and passes it to bind, which
 * requires all five children before creating the binding. Like the other bindings, a missing child
 * stops construction with a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.google.android.material.card.MaterialCardView;

public final class VerticalFundItemBinding {
    
    private final MaterialCardView rootView;
    public final ImageView fundImage;
    public final TextView fundName;
    public final TextView fundReturns;
    public final TextView fundYtd;
    public final ProgressBar progressLoading;

    private VerticalFundItemBinding(MaterialCardView widget, ImageView imageView, TextView textView,
                                   TextView textView2, TextView textView3, ProgressBar progressBar) {
        this.rootView = widget;
        this.fundImage = imageView;
        this.fundName = textView;
        this.fundReturns = textView2;
        this.fundYtd = textView3;
        this.progressLoading = progressBar;
    }

    /**
     * Searches the five ids in alphabetical order and stops at the first one not found. For
     * example, if fund_image and fund_name exist but fund_returns does not, r holds
     * R.id.fund_returns and fund_ytd and progress_loading are never searched.
     */
    public static VerticalFundItemBinding bind(View view) {
        int r = R.id.fund_image;
        ImageView widget = ViewBindings.findChildViewById(view, R.id.fund_image);
        if (widget != null) {
            r = R.id.fund_name;
            TextView widget2 = ViewBindings.findChildViewById(view, R.id.fund_name);
            if (widget2 != null) {
                r = R.id.fund_returns;
                TextView widget3 = ViewBindings.findChildViewById(view, R.id.fund_returns);
                if (widget3 != null) {
                    r = R.id.fund_ytd;
                    TextView widget4 = ViewBindings.findChildViewById(view, R.id.fund_ytd);
                    if (widget4 != null) {
                        r = R.id.progress_loading;
                        ProgressBar widget5 = ViewBindings.findChildViewById(view, R.id.progress_loading);
                        if (widget5 != null) {
                            // The MaterialCardView cast comes after every lookup, so a root of
                            // another class throws ClassCastException instead of a missing-view
                            // message.
                            return new VerticalFundItemBinding((MaterialCardView) view, widget, widget2,
                                    widget3, widget4, widget5);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(r)));
    }

    public static VerticalFundItemBinding inflate(LayoutInflater inflater, ViewGroup viewGroup,
                                                 boolean attachToViewGroup) {
        // Inflated without attaching so the returned view is the card itself. Attach happens below
        // only on request, and then viewGroup must be non-null.
        View view = inflater.inflate(R.layout.vertical_fund_item, viewGroup, false);
        if (attachToViewGroup) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public MaterialCardView getRoot() {
        return rootView;
    }
}
