/*
 * Binds the views of the fragment_card_expiry_nudge_dialog layout to typed final fields, so
 * callers can reach them without repeated lookups. inflate builds the layout and hands its root to
 * bind. bind looks up each required child by id and only then calls the private constructor, so
 * every instance holds all seven views. A layout that lacks any of them fails inside bind, naming
 * the first missing id, rather than failing later when the view is used.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;

public final class CardExpiryNudgeDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView debitCard;

  @NonNull
  public final TextView expire;

  @NonNull
  public final View greyBar;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subText;

  @NonNull
  public final AppCompatTextView updateCardBtn;

  /**
   * The constructor is private, so instances come only from bind, and only after every view has
   * been found.
   */
  private CardExpiryNudgeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView debitCard, @NonNull TextView expire, @NonNull View greyBar,
      @NonNull TextView header, @NonNull ImageView imageView, @NonNull TextView subText,
      @NonNull AppCompatTextView updateCardBtn) {
    this.rootView = rootView;
    this.debitCard = debitCard;
    this.expire = expire;
    this.greyBar = greyBar;
    this.header = header;
    this.imageView = imageView;
    this.subText = subText;
    this.updateCardBtn = updateCardBtn;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardExpiryNudgeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root rather than the parent, which is
    // what bind needs. A given parent still supplies layout params to the root. The root is added
    // by hand only when asked, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_card_expiry_nudge_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardExpiryNudgeDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.debit_card;
      TextView debitCard = ViewBindings.findChildViewById(rootView, id);
      if (debitCard == null) {
        break missingId;
      }

      id = R.id.expire;
      TextView expire = ViewBindings.findChildViewById(rootView, id);
      if (expire == null) {
        break missingId;
      }

      id = R.id.grey_bar;
      View greyBar = ViewBindings.findChildViewById(rootView, id);
      if (greyBar == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.update_card_btn;
      AppCompatTextView updateCardBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateCardBtn == null) {
        break missingId;
      }

      // This cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CardExpiryNudgeDialogBinding((ConstraintLayout) rootView, debitCard, expire,
          greyBar, header, imageView, subText, updateCardBtn);
    }
    // id still holds the last id tried, whose lookup came back null. For example, if debit_card,
    // expire and grey_bar are found but header is not, getResourceName gives header's full
    // resource name and the exception reports it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
