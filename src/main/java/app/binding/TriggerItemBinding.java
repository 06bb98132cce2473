/*
 * Binds a trigger list item whose root is a MaterialCardView. inflate builds the view unattached,
 * adds it to the parent when asked, and hands it to bind. bind looks up the arrow, source image,
 * source name and trigger name in that order. The first missing id ends binding with a
 * NullPointerException carrying its resource name; otherwise the views go into a holder whose
 * fields cannot be reassigned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.beldavik.android.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds references to the root view and to the views of the layout that have an id.
 */
public final class TriggerItemBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView arrowIcon;

  /**
   * Same instance as rootView, which getRoot also returns.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView sourceImage;

  @NonNull
  public final TextView sourceName;

  @NonNull
  public final TextView triggerName;

  private TriggerItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView arrowIcon, @NonNull MaterialCardView cardView,
      @NonNull AppCompatImageView sourceImage, @NonNull TextView sourceName,
      @NonNull TextView triggerName) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.cardView = cardView;
    this.sourceImage = sourceImage;
    this.sourceName = sourceName;
    this.triggerName = triggerName;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TriggerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflation uses the parent only for layout params; attaching
    // happens through addView, and bind runs after it in both cases.
    View root = inflater.inflate(R.layout.trigger_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TriggerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrowIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      // The root cast comes after the arrow lookup, so a wrong root type throws ClassCastException
      // only when arrow was found.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.source_image;
      AppCompatImageView sourceImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sourceImage == null) {
        break missingId;
      }

      id = R.id.source_name;
      TextView sourceName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sourceName == null) {
        break missingId;
      }

      id = R.id.trigger_name;
      TextView triggerName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (triggerName == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as cardView, in the constructor's
      // positional order.
      return new TriggerItemBinding((MaterialCardView) rootView, arrowIcon, cardView, sourceImage,
          sourceName, triggerName);
    }
    // Example: if source_image is found but source_name is not, id holds R.id.source_name, and its
    // full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
