/*
 * Holds an already inflated round-up message view. There is no inflate here, so callers inflate
 * the layout themselves and pass its root to bind. bind fetches image_view, header and sub_text,
 * then casts the root to ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldavik.android.R;

import views.ViewFinder;

/** Binds the round-up message screen (fragment_end_of_year_info): its image, header and subText. */
public final class RoundUpInfoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView subText;

  private RoundUpInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView header, @NonNull TextView subText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.header = header;
    this.subText = subText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundUpInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup and breaks on null. The first missing child in the order
    // image_view, header, sub_text is the one reported.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewFinder.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewFinder.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewFinder.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here rather than the
      // missing-view error.
      return new RoundUpInfoBinding((ConstraintLayout) rootView, imageView, header, subText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
