/*
 * Binds a settings row card that shows an icon, a title, an arrow and a badge button with separate
 * badge text. As with the action card, the root must be a MaterialCardView, and it serves as both
 * the private root and the public card field. inflate passes the inflated root to bind. bind finds
 * five children in order and throws on the first one that is missing.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class PlanSettingsItemBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView arrowImg;

  @NonNull
  public final MaterialButton badge;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private PlanSettingsItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView arrowImg, @NonNull MaterialButton badge, @NonNull ImageView icon,
      @NonNull MaterialCardView card, @NonNull TextView badgeText, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrowImg = arrowImg;
    this.badge = badge;
    this.icon = icon;
    this.card = card;
    this.badgeText = badgeText;
    this.title = title;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.plan_settings_item, parent, false);
    // The view is attached by hand after inflating without attaching; a null parent with
    // attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanSettingsItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, whose id is reported below.
    int id;
    missingId: {
      id = R.id.arrow_img;
      ImageView arrowImg = ViewBindings.findChildViewById(rootView, id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.badge;
      MaterialButton badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // The icon and title ids come from a library package's R class, while arrow_img, badge and
      // textView13 come from the app's R.
      id = io.intercom.android.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The card is the root itself rather than a child, and this cast throws ClassCastException
      // when the layout root is not a MaterialCardView.
      MaterialCardView card = (MaterialCardView) rootView;

      // badgeText is bound from the textView13 id; only the field name says what this text is for.
      id = R.id.textView13;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = io.intercom.android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The constructor takes badgeText after card and before title, an order that differs from
      // the field declarations. These arguments must follow the constructor's parameter list.
      return new PlanSettingsItemBinding((MaterialCardView) rootView, arrowImg, badge, icon, card,
          badgeText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
