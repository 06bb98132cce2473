/*
 * Holds typed references to a card layout's root and its icon and title views. inflate creates the
 * view from the layout resource, adds it to a parent only when asked, and hands it to bind. bind
 * looks up each required child and either builds the binding or throws, naming the first missing
 * ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import io.intercom.android.R;

import views.ViewFinder;

public final class ActionCard2ItemBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ActionCard2ItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.icon = icon;
    this.title = title;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionCard2ItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The root doubles as cardView, so rootView and cardView are the same object. This cast runs
      // before any lookup, so a root that is not a CardView fails with ClassCastException before
      // any child is checked.
      CardView cardView = (CardView) rootView;

      id = R.id.icon;
      ImageView icon = ViewFinder.findChild(rootView, R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewFinder.findChild(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      return new ActionCard2ItemBinding((CardView) rootView, cardView, icon, title);
    }
    // Only reached through a break, so id holds the ID whose lookup returned null; with icon found
    // but title null, id is still R.id.title here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActionCard2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.beldavik.android.R.layout.action_card_2_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
