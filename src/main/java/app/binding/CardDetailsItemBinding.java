/*
 * Binds the card face layout: bind looks up the expiry, logo and number views under a
 * ConstraintLayout root and wraps them. There is no inflate, and CardDetailsBinding calls bind on
 * its card_item view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldavik.android.R;

import views.ViewFinder;

/**
 * The card face included in activity_card_details (layout_card_details_item).
 */
public final class CardDetailsItemBinding {
  private final ConstraintLayout rootView;

  public final TextView cardExpiry;

  public final ImageView cardLogo;

  public final TextView cardNumber;

  private CardDetailsItemBinding(ConstraintLayout rootView, TextView cardExpiry,
      ImageView cardLogo, TextView cardNumber) {
    this.rootView = rootView;
    this.cardExpiry = cardExpiry;
    this.cardLogo = cardLogo;
    this.cardNumber = cardNumber;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CardDetailsItemBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the missing id in it. With card_expiry and
    // card_logo found but card_number absent, the message names card_number.
    missingId: {
      id = R.id.card_expiry;
      TextView cardExpiry = ViewFinder.findChildView(rootView, id);
      if (cardExpiry == null) {
        break missingId;
      }

      id = R.id.card_logo;
      ImageView cardLogo = ViewFinder.findChildView(rootView, id);
      if (cardLogo == null) {
        break missingId;
      }

      id = R.id.card_number;
      TextView cardNumber = ViewFinder.findChildView(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, so missing children are reported before a wrong root
      // type.
      return new CardDetailsItemBinding((ConstraintLayout) rootView, cardExpiry, cardLogo,
          cardNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
