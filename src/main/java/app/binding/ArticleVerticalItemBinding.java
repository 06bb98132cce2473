/*
 * Binds an article list item with a ConstraintLayout root that holds a date text, a
 * ShapeableImageView and a title text. inflate builds the view from its layout resource, adds it
 * to a parent only when asked, and passes it to bind. bind finds the three children in order and
 * throws with the first missing id. getRoot returns the root view so the caller can place it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldavik.android.R;
import com.google.android.material.imageview.ShapeableImageView;

import views.ViewFinder;

public final class ArticleVerticalItemBinding {
    private final ConstraintLayout rootView;
    public final TextView date;
    public final ShapeableImageView imageView;
    public final TextView title;

    private ArticleVerticalItemBinding(ConstraintLayout constraintLayout, TextView textView, ShapeableImageView shapeableImageView, TextView textView2) {
        this.rootView = constraintLayout;
        this.date = textView;
        this.imageView = shapeableImageView;
        this.title = textView2;
    }

    public static ArticleVerticalItemBinding bind(View view) {
        // n is updated before every lookup, so the exception below names whichever child was
        // absent.
        int n = R.id.date;
        TextView textView = (TextView)ViewFinder.findChildViewById(view, n);
        if (textView != null) {
            n = R.id.image_view;
            ShapeableImageView shapeableImageView = (ShapeableImageView)ViewFinder.findChildViewById(view, n);
            if (shapeableImageView != null) {
                // The title id comes from the Intercom library's resources
                n = io.intercom.android.R.id.title;
                TextView textView2 = (TextView)ViewFinder.findChildViewById(view, n);
                if (textView2 != null) {
                    // The cast requires a ConstraintLayout root; any other root type throws
                    // ClassCastException here.
                    return new ArticleVerticalItemBinding((ConstraintLayout)view, textView, shapeableImageView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }

    public static ArticleVerticalItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
        // The parent is passed only for layout params. Because attachToRoot is false, the returned
        // view is the item itself, and it is added to viewGroup by hand only when bl is true.
        View view = layoutInflater.inflate(R.layout.article_vertical_item, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return ArticleVerticalItemBinding.bind(view);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
