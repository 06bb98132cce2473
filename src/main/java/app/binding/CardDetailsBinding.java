/*
 * Binds activity_card_details: inflate builds the tree, and bind looks up eight required children
 * under a CoordinatorLayout root. One of them, card_item, is itself bound through
 * CardDetailsItemBinding, so its card face views are reachable as a nested binding. A missing
 * child at either level stops the bind with a NullPointerException naming the id, and a successful
 * bind means every field, nested ones included, was found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import views.ViewFinder;

/**
 * Binding of activity_card_details (CardDetailsActivity).
 */
public final class CardDetailsBinding {
  private final CoordinatorLayout rootView;

  public final TextView cardBank;

  public final TextView cardDateAdded;

  public final TextView cardExpiresInDays;

  /**
   * Nested binding built from the card_item view; its root is the card_item view itself.
   */
  public final CardDetailsItemBinding cardItem;

  public final SwitchCompat defaultSwitch;

  public final MaterialButton deleteCardButton;

  public final MaterialToolbar manageCardToolbar;

  public final ProgressBar progressBar;

  private CardDetailsBinding(CoordinatorLayout rootView, TextView cardBank,
      TextView cardDateAdded, TextView cardExpiresInDays, CardDetailsItemBinding cardItem,
      SwitchCompat defaultSwitch, MaterialButton deleteCardButton,
      MaterialToolbar manageCardToolbar, ProgressBar progressBar) {
    this.rootView = rootView;
    this.cardBank = cardBank;
    this.cardDateAdded = cardDateAdded;
    this.cardExpiresInDays = cardExpiresInDays;
    this.cardItem = cardItem;
    this.defaultSwitch = defaultSwitch;
    this.deleteCardButton = deleteCardButton;
    this.manageCardToolbar = manageCardToolbar;
    this.progressBar = progressBar;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static CardDetailsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.card_bank;
      TextView cardBank = ViewFinder.findChildView(rootView, id);
      if (cardBank == null) {
        break missingId;
      }

      id = R.id.card_date_added;
      TextView cardDateAdded = ViewFinder.findChildView(rootView, id);
      if (cardDateAdded == null) {
        break missingId;
      }

      id = R.id.card_expires_in_days;
      TextView cardExpiresInDays = ViewFinder.findChildView(rootView, id);
      if (cardExpiresInDays == null) {
        break missingId;
      }

      id = R.id.card_item;
      // Found as a plain View because only its children are needed here; its type is enforced
      // later by the cast inside CardDetailsItemBinding.bind.
      View cardItem = ViewFinder.findChildView(rootView, id);
      if (cardItem == null) {
        break missingId;
      }
      // The nested bind runs before default_switch and the rest are looked up. If the card face
      // lacks a child, its own exception, naming for example card_number, escapes here and the
      // outer lookups never run.
      CardDetailsItemBinding binding_cardItem = CardDetailsItemBinding.bind(cardItem);

      id = R.id.default_switch;
      SwitchCompat defaultSwitch = ViewFinder.findChildView(rootView, id);
      if (defaultSwitch == null) {
        break missingId;
      }

      id = R.id.delete_card_button;
      MaterialButton deleteCardButton = ViewFinder.findChildView(rootView, id);
      if (deleteCardButton == null) {
        break missingId;
      }

      id = R.id.manage_card_toolbar;
      MaterialToolbar manageCardToolbar = ViewFinder.findChildView(rootView, id);
      if (manageCardToolbar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewFinder.findChildView(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new CardDetailsBinding((CoordinatorLayout) rootView, cardBank, cardDateAdded,
          cardExpiresInDays, binding_cardItem, defaultSwitch, deleteCardButton, manageCardToolbar,
          progressBar);
    }
    // id holds the last id assigned before the break, which is the outer child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CardDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CardDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false. The root is attached by addView only on request, and then before
    // bind, so a failed bind leaves it in parent.
    View root = inflater.inflate(R.layout.activity_card_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
