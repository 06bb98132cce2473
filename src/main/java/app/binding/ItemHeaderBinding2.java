/*
 * Binds a header item layout whose root must be a ConstraintLayout to four typed children: a
 * button, two TextViews and an image. bind looks the children up by id in a fixed order and builds
 * a new holder only when all four are present.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;

import views.ViewFinder;

public final class ItemHeaderBinding2 {
  private final ConstraintLayout rootView;

  public final MaterialButton button;

  public final TextView header;

  public final ImageView imageView;

  public final TextView subText;

  private ItemHeaderBinding2(ConstraintLayout rootView, MaterialButton button,
      TextView header, ImageView imageView, TextView subText) {
    this.rootView = rootView;
    this.button = button;
    this.header = header;
    this.imageView = imageView;
    this.subText = subText;
  }

  public static ItemHeaderBinding2 bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookup order decides which id the exception names when several views are absent: it is the
      // first missing one in this sequence, so with both header and sub_text gone the message
      // names header.
      id = R.ViewIds.button;
      MaterialButton button = ViewFinder.findChildView(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.ViewIds.header;
      TextView header = ViewFinder.findChildView(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.ViewIds.image_view;
      ImageView imageView = ViewFinder.findChildView(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.ViewIds.sub_text;
      TextView subText = ViewFinder.findChildView(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is some other layout type, even after
      // every child was found.
      return new ItemHeaderBinding2((ConstraintLayout) rootView, button, header, imageView,
          subText);
    }
    // This line is reached only through a break, and id still holds the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
