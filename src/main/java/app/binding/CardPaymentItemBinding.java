/*
 * Wraps the views of one card row layout. inflate builds the layout without attaching it, adds it
 * to the parent when asked, and then hands the root to bind. bind looks up five required children
 * by id in a fixed order. It either returns a binding that holds all five or throws, naming the
 * first id it could not find. The private constructor sets every field once, so a binding always
 * points at the tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;

public final class CardPaymentItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardDetails;

  @NonNull
  public final TextView cardExpiryDate;

  @NonNull
  public final RadioButton cardRadioButton;

  @NonNull
  public final TextView defaultCard;

  @NonNull
  public final View separator;

  private CardPaymentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cardDetails, @NonNull TextView cardExpiryDate,
      @NonNull RadioButton cardRadioButton, @NonNull TextView defaultCard,
      @NonNull View separator) {
    this.rootView = rootView;
    this.cardDetails = cardDetails;
    this.cardExpiryDate = cardExpiryDate;
    this.cardRadioButton = cardRadioButton;
    this.defaultCard = defaultCard;
    this.separator = separator;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the inflater take layout params from parent. Adding the view by
    // hand afterwards keeps those params, and bind always receives the same detached-or-attached
    // root.
    View root = inflater.inflate(R.layout.line_card_payment_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPaymentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.card_details;
      TextView cardDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardDetails == null) {
        break missingId;
      }

      id = R.id.card_expiry_date;
      TextView cardExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (cardExpiryDate == null) {
        break missingId;
      }

      id = R.id.card_radio_btn;
      RadioButton cardRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (cardRadioButton == null) {
        break missingId;
      }

      id = R.id.default_card;
      TextView defaultCard = ViewBindings.findChildViewById(rootView, id);
      if (defaultCard == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, and only after all five lookups have succeeded.
      return new CardPaymentItemBinding((ConstraintLayout) rootView, cardDetails, cardExpiryDate,
          cardRadioButton, defaultCard, separator);
    }
    // Reached only through a break. For example, if card_expiry_date is absent, the message names
    // that entry and card_radio_btn is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
