/*
 * Binds a card-style list item, a CardView holding two images and three text views, to typed
 * fields. bind finds the five children in order and throws on the first missing one. inflate
 * builds the layout, optionally attaches it to a parent, and then runs bind on the result, so both
 * paths yield the same fully populated binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.beldavik.android.R;

import views.ViewFinder;

public final class CardItemBinding {
  private final CardView rootView;

  public final ImageView cardBackgroundImg;

  public final TextView cardExpiryDate;

  public final TextView cardNumber;

  public final ImageView cardTypeLogo;

  public final TextView defaultCard;

  private CardItemBinding(CardView rootView, ImageView cardBackgroundImg, TextView cardExpiryDate,
      TextView cardNumber, ImageView cardTypeLogo, TextView defaultCard) {
    this.rootView = rootView;
    this.cardBackgroundImg = cardBackgroundImg;
    this.cardExpiryDate = cardExpiryDate;
    this.cardNumber = cardNumber;
    this.cardTypeLogo = cardTypeLogo;
    this.defaultCard = defaultCard;
  }

  public static CardItemBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order, so a layout lacking both card_number and default_card reports
    // card_number.
    missingId: {
      id = R.id.card_background_img;
      ImageView cardBackgroundImg = (ImageView) ViewFinder.findView(rootView, R.id.card_background_img);
      if (cardBackgroundImg == null) {
        break missingId;
      }

      id = R.id.card_expiry_date;
      TextView cardExpiryDate = (TextView) ViewFinder.findView(rootView, R.id.card_expiry_date);
      if (cardExpiryDate == null) {
        break missingId;
      }

      id = R.id.card_number;
      TextView cardNumber = (TextView) ViewFinder.findView(rootView, R.id.card_number);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.card_type_logo;
      ImageView cardTypeLogo = (ImageView) ViewFinder.findView(rootView, R.id.card_type_logo);
      if (cardTypeLogo == null) {
        break missingId;
      }

      id = R.id.default_card;
      TextView defaultCard = (TextView) ViewFinder.findView(rootView, R.id.default_card);
      if (defaultCard == null) {
        break missingId;
      }

      // The root is cast to CardView only after all five children are found.
      return new CardItemBinding((CardView) rootView, cardBackgroundImg, cardExpiryDate,
          cardNumber, cardTypeLogo, defaultCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public CardView getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, parent.addView is
   * called on it.
   */
  public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    int id = R.layout.card_item;
    // Inflating with attachToRoot false while still passing parent lets the inflater build layout
    // params from parent, but leaves adding the view to the step below.
    View root = inflater.inflate(id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
