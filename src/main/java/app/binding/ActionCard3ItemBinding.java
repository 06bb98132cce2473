/*
 * Wraps one inflated card layout so callers reach its card, icon and title views as typed fields.
 * inflate builds the view tree and passes it to bind, which finds each child by id and casts it,
 * then returns a binding holding those references or throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import io.intercom.android.R;

public final class ActionCard3ItemBinding {
  private final MaterialCardView rootView;

  public final MaterialCardView cardView;

  public final ImageView icon;

  public final TextView title;

  private ActionCard3ItemBinding(MaterialCardView rootView, MaterialCardView cardView,
      ImageView icon, TextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.icon = icon;
    this.title = title;
  }

  public MaterialCardView getRoot() {
    return rootView;
  }

  public static ActionCard3ItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout root rather than the
    // parent, while parent still supplies layout params. Attaching is then done by hand, so
    // passing true with a null parent fails at addView.
    View root = inflater.inflate(com.beldavik.android.R.layout.action_card_3_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActionCard3ItemBinding bind(View rootView) {
    // The root view itself is the card.
    MaterialCardView cardView = (MaterialCardView) rootView;

    int id;
    // id is assigned before each lookup, so after a break it still holds the id of the view that
    // was missing.
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is passed twice because it serves as both the private root and the public card
      // field.
      return new ActionCard3ItemBinding(cardView, cardView, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
