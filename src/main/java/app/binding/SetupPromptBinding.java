/*
 * Binds an already-inflated setup prompt layout whose root is a FrameLayout and exposes its two
 * buttons, header, sub text, header image and setup-manually text as final fields. The private
 * constructor leaves the static bind method as the only way to build an instance. bind looks up
 * each id in order, throws NullPointerException naming the first one missing, and only then casts
 * the root. No inflate method or root getter is declared, so callers inflate the layout themselves
 * and keep their own reference to the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.beldavik.android.R;

import views.ViewFinder;

/**
 * SetupPromptBinding for viewing setup prompt.
 */
public final class SetupPromptBinding {
    /**
     * Set from the view passed to bind after the cast; private with no getter declared.
     */
    private final FrameLayout root;

    /**
     * Continue button.
     */
    public final AppCompatButton continueButton;

    /**
     * Download button
     */
    public final AppCompatButton downloadButton;

    /**
     * Header
     */
    public final TextView header;

    /**
     * Header image
     */
    public final ImageView imageView;

    /**
     * Setup manually text.
     */
    public final TextView setupManually;

    /**
     * Header sub text
     */
    public final TextView subText;

    /**
     * Only bind calls this, and it passes arguments in this order; the two AppCompatButtons and
     * three TextViews share types, so a reordering would compile and silently swap fields.
     */
    private SetupPromptBinding(FrameLayout root, AppCompatButton continueButton, AppCompatButton downloadButton, TextView header, ImageView imageView, TextView setupManually, TextView subText) {
        this.root = root;
        this.continueButton = continueButton;
        this.downloadButton = downloadButton;
        this.header = header;
        this.imageView = imageView;
        this.setupManually = setupManually;
        this.subText = subText;
    }

    /**
     * Binds the given root view into generated binding.
     *
     * @param view The root view of binding.
     * @return instance of generated binding.
     * @throws NullPointerException If required views are not found.
     */
    public static SetupPromptBinding bind(View view) {
        // The failure message uses view.getResources().getResourceName, so a missing
        // continue_button is reported by its full resource name rather than by its integer id.
        int viewId = R.id.continue_button;
        AppCompatButton continueButton = ViewFinder.findView(view, viewId);
        if (continueButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.download_button;
        AppCompatButton downloadButton = ViewFinder.findView(view, viewId);
        if (downloadButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.header;
        TextView header = ViewFinder.findView(view, viewId);
        if (header == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // The id imageView24 fills the field imageView; only the id takes part in the lookup.
        viewId = R.id.imageView24;
        ImageView imageView = ViewFinder.findView(view, viewId);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.setup_manually;
        TextView setupManually = ViewFinder.findView(view, viewId);
        if (setupManually == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // The id subText is in camelCase, unlike the snake_case ids above, and is used exactly as
        // written.
        viewId = R.id.subText;
        TextView subText = ViewFinder.findView(view, viewId);
        if (subText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // The FrameLayout cast runs only after all six lookups succeed, so a wrong root type
        // surfaces as ClassCastException rather than as a missing-view message.
        return new SetupPromptBinding((FrameLayout) view,
                continueButton,
                downloadButton,
                header,
                imageView,
                setupManually,
                subText
        );
    }
}
