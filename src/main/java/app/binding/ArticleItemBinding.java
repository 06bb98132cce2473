/*
 * Holds typed references to the three views of one article item and builds them from that layout.
 * inflate creates the view tree and passes it to bind. bind looks up the date, image and title
 * views by id and throws if any is absent, so every public field is non-null once an instance
 * exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldavik.android.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import views.ViewFinder;

public final class ArticleItemBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final TextView title;

  private ArticleItemBinding(@NonNull MaterialCardView rootView, @NonNull TextView date,
      @NonNull ShapeableImageView imageView, @NonNull TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.imageView = imageView;
    this.title = title;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent is passed so the root gets layout params from
    // it, and attaching is done by hand just below. With attachToParent true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.article_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first view not found. For
    // example, if date resolves but image_view does not, the exception reports image_view.
    missingId: {
      id = R.id.date;
      TextView date = (TextView) ViewFinder.findView(rootView, R.id.date);
      if (date == null) {
        break missingId;
      }

      id = R.id.image_view;
      ShapeableImageView imageView = (ShapeableImageView) ViewFinder.findView(rootView, R.id.image_view);
      if (imageView == null) {
        break missingId;
      }

      // This id comes from a library's R class, not the app's own R.
      id = io.intercom.android.R.id.title;
      TextView title = (TextView) ViewFinder.findView(rootView, io.intercom.android.R.id.title);
      if (title == null) {
        break missingId;
      }

      return new ArticleItemBinding((MaterialCardView) rootView, date, imageView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
