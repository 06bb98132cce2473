/*
 * Collects the card, texts, icon and two arrow images of a prompt layout whose root is a
 * ConstraintLayout. bind walks seven ids in sequence and stops at the first one that is not found,
 * so only a complete set reaches the private constructor. getRoot then gives back the root view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;

public final class CardPromptBinding {
  private final ConstraintLayout rootView;

  public final CardView card;

  public final AppCompatTextView gotItButton;

  public final AppCompatImageView icon;

  public final AppCompatImageView ivDownArrow;

  public final TextView subText;

  public final TextView title;

  public final AppCompatImageView uvUpArrow;

  /**
   * Argument order in bind must match this list exactly, since three parameters share
   * AppCompatImageView and two share TextView; swapping two of them would compile yet wire the
   * wrong views.
   */
  private CardPromptBinding(ConstraintLayout rootView, CardView card,
      AppCompatTextView gotItButton, AppCompatImageView icon,
      AppCompatImageView ivDownArrow, TextView subText,
      TextView title, AppCompatImageView uvUpArrow) {
    this.rootView = rootView;
    this.card = card;
    this.gotItButton = gotItButton;
    this.icon = icon;
    this.ivDownArrow = ivDownArrow;
    this.subText = subText;
    this.title = title;
    this.uvUpArrow = uvUpArrow;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CardPromptBinding bind(View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.got_it_button;
      AppCompatTextView gotItButton = ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      // This id, like the one used for title, comes from another package's R class rather than the
      // app's own, so the layout must tag these views with those ids for the lookups to succeed.
      id = io.intercom.android.R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_down_arrow;
      AppCompatImageView ivDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDownArrow == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = io.intercom.android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.uv_up_arrow;
      AppCompatImageView uvUpArrow = ViewBindings.findChildViewById(rootView, id);
      if (uvUpArrow == null) {
        break missingId;
      }

      // The cast is checked only here, so a root that is not a ConstraintLayout throws
      // ClassCastException after all seven lookups have passed.
      return new CardPromptBinding((ConstraintLayout) rootView, card, gotItButton, icon,
          ivDownArrow, subText, title, uvUpArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
