package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.beldavik.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import views.ViewFinder;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * HorizontalBadgeItemBinding for viewing badges.
 * Generated from {@code horizontal_badge_item_layout.xml}.
 */
public final class HorizontalBadgeItemBinding {
    /**
     * Root of the inflated horizontal_badge_item_layout, returned by getRoot.
     */
    private final ConstraintLayout root;

    /**
     * Badge image
     */
    @NonNull
    public final CircleImageView imageView;

    /**
     * Lottie animation view.
     */
    @NonNull
    public final LottieAnimationView lottieAnimationView;

    /**
     * Progress bar
     */
    @NonNull
    public final MaterialProgressBar progressBar;

    /**
     * Badge title
     */
    @NonNull
    public final TextView title;

    private HorizontalBadgeItemBinding(ConstraintLayout root, CircleImageView image, LottieAnimationView animationView, MaterialProgressBar progressBar, TextView title) {
        this.root = root;
        this.imageView = image;
        this.lottieAnimationView = animationView;
        this.progressBar = progressBar;
        this.title = title;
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
    public static HorizontalBadgeItemBinding bind(@NonNull View view) {
        // The CircleImageView field named image is found under the id imageView. A missing view
        // stops the bind with a NullPointerException naming that id.
        int viewId = R.id.imageView;
        CircleImageView image = ViewFinder.findView(view, viewId);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.lottie_animation_view;
        LottieAnimationView animationView = ViewFinder.findView(view, viewId);
        if (animationView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.progress_bar;
        MaterialProgressBar progressBar = ViewFinder.findView(view, viewId);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = io.intercom.android.R.id.title;
        TextView title = ViewFinder.findView(view, viewId);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // Casting after every lookup means missing children are reported first. A root that is not
        // a ConstraintLayout then throws ClassCastException.
        return new HorizontalBadgeItemBinding((ConstraintLayout) view,
                image,
                animationView,
                progressBar,
                title
        );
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
    public static HorizontalBadgeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the root's layout_* attributes resolve against the parent's
        // LayoutParams. attachToRoot false keeps the inflater from adding the view, so attachment
        // happens only through the addView below.
        View view = inflater.inflate(R.layout.horizontal_badge_item_layout, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null or this throws
            // NullPointerException. The view is added before bind runs, so if bind throws, the
            // view stays attached.
            parent.addView(view);
        }
        return bind(view);
    }
}
