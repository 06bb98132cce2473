package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldavik.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import views.ViewFinder;

/**
 * PurchasedFundItemBinding for viewing purchased fund item.
 * Generated from {@code purchased_fund_item.xml}.
 */
public final class PurchasedFundItemBinding {
    /**
     * Root of the inflated purchased_fund_item layout, returned by getRoot.
     */
    private final ConstraintLayout root;

    /**
     * Fund logo.
     */
    @NonNull
    public final CircleImageView logo;

    /**
     * Fund name.
     */
    @NonNull
    public final TextView name;

    /**
     * Option icon.
     */
    @NonNull
    public final ImageView optionIcon;

    /**
     * Separator.
     */
    @NonNull
    public final View separator;

    private PurchasedFundItemBinding(ConstraintLayout root, CircleImageView logo, TextView name, ImageView optionIcon, View separator) {
        this.root = root;
        this.logo = logo;
        this.name = name;
        this.optionIcon = optionIcon;
        this.separator = separator;
    }

    /**
     * @return The root view of generated binding.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Binds the given root view into generated binding.
     *
     * @param view The root view of binding.
     * @return instance of generated binding.
     * @throws NullPointerException If required views are not found.
     */
    @NonNull
    public static PurchasedFundItemBinding bind(@NonNull View view) {
        // Lookups run in the order logo, name, option_icon, separator. The first one missing ends
        // the bind with a NullPointerException naming its id.
        int viewId = R.id.logo;
        CircleImageView logo = ViewFinder.findView(view, viewId);
        if (logo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.name;
        TextView name = ViewFinder.findView(view, viewId);
        if (name == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.option_icon;
        ImageView optionIcon = ViewFinder.findView(view, viewId);
        if (optionIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.separator;
        View separator = ViewFinder.findView(view, viewId);
        if (separator == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // The root must be a ConstraintLayout. The cast follows all lookups, so missing children
        // are reported before a wrong root type.
        return new PurchasedFundItemBinding((ConstraintLayout) view, logo, name, optionIcon, separator);
    }

    /**
     * Inflates the layout into generated binding with the given parent, and binds the given root view into generated binding.
     *
     * @param inflater The layout inflater.
     * @param parent The parent container.
     * @param attachToParent Whether to attach the inflated hierarchy to the parent.
     * @return instance of generated binding.
     */
    @NonNull
    public static PurchasedFundItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies LayoutParams for the root's layout_* attributes even when not attaching.
        // attachToRoot is always false, so the inflater never adds the view itself.
        View view = inflater.inflate(R.layout.purchased_fund_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true. The view is attached before
            // bind, so a failed bind leaves it in the parent.
            parent.addView(view);
        }
        return bind(view);
    }
}
