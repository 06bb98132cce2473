/*
 * Binds a matured-plan list item whose root is a MaterialCardView. inflate builds the view from
 * its layout without attaching it, adds it to the parent when asked, and passes it to bind. bind
 * looks up the image, sub-text and title views and throws a NullPointerException naming the first
 * id that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldavik.android.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds references to the root view and to the views of the layout that have an id.
 */
public final class MaturedPlanItemBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView; bind takes it by casting the root.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView title;

  /**
   * Parameter order puts imageView before cardView, unlike the field order; bind's call follows
   * this order positionally.
   */
  private MaturedPlanItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView imageView, @NonNull MaterialCardView cardView, @NonNull TextView subText,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageView = imageView;
    this.subText = subText;
    this.title = title;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MaturedPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent only supplies layout params; a true
    // attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.matured_plan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaturedPlanItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast sits after the image lookup, so a missing image_view is reported before a wrong
      // root type can throw ClassCastException.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.sub_text;
      TextView subText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // The title id is read from the separately qualified R class, unlike sub_text and
      // image_view.
      id = io.intercom.android.R.id.title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MaturedPlanItemBinding((MaterialCardView) rootView, imageView, cardView, subText,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
