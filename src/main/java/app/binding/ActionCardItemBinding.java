/*
 * Binds a card layout whose root CardView is itself exposed as card, plus an icon and a title
 * found beneath it. inflate builds the view tree and hands it to bind, which returns the binding
 * or throws a NullPointerException naming the first absent child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import io.intercom.android.R;

public final class ActionCardItemBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ActionCardItemBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.icon = icon;
    this.title = title;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent set to false so the returned view is the card
    // root itself, and it is added to parent by hand only when asked. Passing true would make
    // inflate return the parent instead.
    View root = inflater.inflate(com.beldavik.android.R.layout.action_card_1_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionCardItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is cast first, so a root that is not a CardView fails with a ClassCastException
      // before any child lookup. After this, card and getRoot refer to the same object.
      CardView card = (CardView) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      return new ActionCardItemBinding((CardView) rootView, card, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
