/*
 * Wraps a card layout's root and four of its child views in one object, so callers reach each view
 * through a final field. inflate builds the layout, optionally adds it to the parent, and hands
 * the root to bind. bind uses the root itself as the card, then looks up the other views by id in
 * a fixed order. If a view is not found, it throws a NullPointerException naming the first missing
 * id.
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

import com.google.android.material.button.MaterialButton;

import io.intercom.android.R;

import views.ViewFinder;

public final class ActionCard5ItemBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialButton rateButton;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView title;

  private ActionCard5ItemBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull ImageView icon, @NonNull MaterialButton rateButton, @NonNull TextView subText,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.icon = icon;
    this.rateButton = rateButton;
    this.subText = subText;
    this.title = title;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionCard5ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so it returns the layout root itself rather
    // than the parent. The parent is still used to build the layout parameters.
    View root = inflater.inflate(com.beldavik.android.R.layout.action_card_5_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionCard5ItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root serves as both rootView and card. This cast runs before any lookup, so a root of
      // another type fails with ClassCastException before any missing-view check.
      CardView card = (CardView) rootView;

      id = R.id.icon;
      ImageView icon = (ImageView) ViewFinder.find(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.rate;
      MaterialButton rateButton = (MaterialButton) ViewFinder.find(rootView, id);
      if (rateButton == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.sub_text;
      TextView subText = (TextView) ViewFinder.find(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewFinder.find(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast a second time here only to match the constructor's parameter type; it is
      // the same object as card.
      return new ActionCard5ItemBinding((CardView) rootView, card, icon, rateButton, subText,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
