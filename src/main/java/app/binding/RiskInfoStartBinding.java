/*
 * Binds a screen whose root is a ConstraintLayout holding a header, an icon, a sub text and a
 * start button. bind finds each child by id, throws NullPointerException naming any missing id,
 * and uses the cast root as both the private root and the public container field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;

public final class RiskInfoStartBinding {

    private final ConstraintLayout root;

    public final TextView header;
    public final ImageView riskIcon;
    public final AppCompatButton startButton;
    /**
     * The same object as root; it gives callers public access to the root view, since this class
     * defines no getter.
     */
    public final ConstraintLayout container;
    public final TextView subText;

    private RiskInfoStartBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView header,
            @NonNull ImageView riskIcon,
            @NonNull AppCompatButton startButton,
            @NonNull ConstraintLayout container,
            @NonNull TextView subText) {
        this.root = root;
        this.header = header;
        this.riskIcon = riskIcon;
        this.startButton = startButton;
        this.container = container;
        this.subText = subText;
    }

    @NonNull
    public static RiskInfoStartBinding bind(@NonNull View rootView) {
        TextView header = (TextView) ViewBindings.findChildViewById(rootView, R.id.header);
        if (header == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.header));
        }

        // The field riskIcon is bound from the layout id imageView24, so renaming that id in the
        // layout means changing this lookup as well.
        ImageView riskIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView24);
        if (riskIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.imageView24));
        }

        AppCompatButton startButton = (AppCompatButton) ViewBindings
                .findChildViewById(rootView, R.id.mutual_funds_risk_info_start_cta);
        if (startButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.mutual_funds_risk_info_start_cta));
        }

        // This is not a lookup, so there is no null check. The root itself is cast, and a root of
        // another type throws ClassCastException here, before subText is looked up.
        ConstraintLayout container = (ConstraintLayout) rootView;

        TextView subText = (TextView) ViewBindings.findChildViewById(rootView, R.id.subText);
        if (subText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.subText));
        }

        // container is passed twice and fills both the root and the container parameters.
        return new RiskInfoStartBinding(
                container,
                header,
                riskIcon,
                startButton,
                container,
                subText);
    }
}
