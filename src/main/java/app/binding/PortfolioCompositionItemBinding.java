/*
 * Binds one portfolio composition card from R.layout.portfolio_composition_item, whose root is
 * itself a MaterialCardView. inflate creates the card and passes it to bind. bind checks the
 * balance, composition, expandable icon and title children in order and throws a
 * NullPointerException naming the first missing id. The public card field and the private root
 * refer to the same object, because the card is the root rather than a looked-up child.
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

public final class PortfolioCompositionItemBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView composition;

  @NonNull
  public final ImageView expandableIcon;

  @NonNull
  public final TextView title;

  /**
   * Parameter order puts balance before card, unlike the field order. bind passes its arguments in
   * this parameter order.
   */
  private PortfolioCompositionItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView balance, @NonNull MaterialCardView card, @NonNull TextView composition,
      @NonNull ImageView expandableIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.balance = balance;
    this.composition = composition;
    this.expandableIcon = expandableIcon;
    this.title = title;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioCompositionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.portfolio_composition_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortfolioCompositionItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // A break leaves id at the failed lookup. For example, with balance present but composition
    // missing, id equals R.id.composition and the message names it.
    missingId: {
      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      // The card needs no lookup because it is the root cast to MaterialCardView. A root of
      // another type throws ClassCastException here, after balance was found, and id is not
      // updated for this step.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.composition;
      TextView composition = ViewBindings.findChildViewById(rootView, id);
      if (composition == null) {
        break missingId;
      }

      id = R.id.expandable_icon;
      ImageView expandableIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandableIcon == null) {
        break missingId;
      }

      id = io.intercom.android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PortfolioCompositionItemBinding((MaterialCardView) rootView, balance, card,
          composition, expandableIcon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
