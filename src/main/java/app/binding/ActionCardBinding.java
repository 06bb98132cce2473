/*
 * Wraps the action card layout in typed fields. inflate builds the view tree from the layout
 * resource and passes its root to bind. bind looks up each required child by id and stores it in a
 * final field. The root must itself be a MaterialCardView, and getRoot and the public card field
 * return the same object. A missing child stops binding with a NullPointerException that names
 * that child's resource id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActionCardBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView arrowImg;

  @NonNull
  public final CircleImageView bgImg;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ActionCardBinding(@NonNull MaterialCardView rootView, @NonNull ImageView arrowImg,
      @NonNull CircleImageView bgImg, @NonNull ImageView icon, @NonNull MaterialCardView card,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.arrowImg = arrowImg;
    this.bgImg = bgImg;
    this.icon = icon;
    this.card = card;
    this.title = title;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout params and the
    // inflater returns the card, not the parent. Attaching is done by hand afterwards, so a null
    // parent with attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.action_card_4_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionCardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, whose id is reported below.
    int id;
    missingId: {
      id = R.id.arrow_img;
      ImageView arrowImg = ViewBindings.findChildViewById(rootView, id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.bg_img;
      CircleImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      // The icon and title ids are read from a library package's R class rather than the app's own
      // R, so the layout must use ids that resolve to those constants.
      id = io.intercom.android.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The card is not looked up; it is the root itself, and this cast throws ClassCastException
      // if the layout's root is any other view type.
      MaterialCardView card = (MaterialCardView) rootView;

      id = io.intercom.android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActionCardBinding((MaterialCardView) rootView, arrowImg, bgImg, icon, card,
          title);
    }
    // getResourceName turns the last id tried into its full package:type/entry name. For example,
    // if arrow_img is found but bg_img is not, id still holds R.id.bg_img and that name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
