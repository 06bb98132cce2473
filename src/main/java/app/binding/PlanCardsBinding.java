/*
 * Gives typed access to the eight child views of a layout with a NestedScrollView root: a header,
 * a badge button, and two cards that each have a title and a sub text. Only bind creates
 * instances, from a view the caller has already inflated. It resolves the children by id in
 * declaration order and throws, naming the first one absent.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import views.ViewFinder;

/**
 * View binding for a layout whose root is a {@link NestedScrollView}.
 */
public final class PlanCardsBinding {
  /**
   * The root is held privately with no getter, so it cannot be reached through this binding;
   * callers keep their own reference to the view they passed to bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The field name differs from its id: the view is resolved from R.id.badge.
   */
  @NonNull
  public final MaterialButton badgeButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final MaterialCardView manageCard;

  @NonNull
  public final TextView manageSubText;

  @NonNull
  public final TextView manageTitle;

  @NonNull
  public final MaterialCardView regularCard;

  @NonNull
  public final TextView regularSubText;

  @NonNull
  public final TextView regularTitle;

  private PlanCardsBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton badgeButton,
      @NonNull TextView header, @NonNull MaterialCardView manageCard,
      @NonNull TextView manageSubText, @NonNull TextView manageTitle,
      @NonNull MaterialCardView regularCard, @NonNull TextView regularSubText,
      @NonNull TextView regularTitle) {
    this.rootView = rootView;
    this.badgeButton = badgeButton;
    this.header = header;
    this.manageCard = manageCard;
    this.manageSubText = manageSubText;
    this.manageTitle = manageTitle;
    this.regularCard = regularCard;
    this.regularSubText = regularSubText;
    this.regularTitle = regularTitle;
  }

  @NonNull
  public static PlanCardsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Suppose badge and header resolve but manage_card does not. The break then keeps id at
    // R.id.manage_card, skips the five later lookups and reaches the throw.
    missingId: {
      id = R.id.badge;
      MaterialButton badgeButton = (MaterialButton) ViewFinder.find(rootView, R.id.badge);
      if (badgeButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) ViewFinder.find(rootView, R.id.header);
      if (header == null) {
        break missingId;
      }

      id = R.id.manage_card;
      MaterialCardView manageCard = (MaterialCardView) ViewFinder.find(rootView, R.id.manage_card);
      if (manageCard == null) {
        break missingId;
      }

      id = R.id.manage_sub_text;
      TextView manageSubText = (TextView) ViewFinder.find(rootView, R.id.manage_sub_text);
      if (manageSubText == null) {
        break missingId;
      }

      id = R.id.manage_title;
      TextView manageTitle = (TextView) ViewFinder.find(rootView, R.id.manage_title);
      if (manageTitle == null) {
        break missingId;
      }

      id = R.id.regular_card;
      MaterialCardView regularCard = (MaterialCardView) ViewFinder.find(rootView, R.id.regular_card);
      if (regularCard == null) {
        break missingId;
      }

      id = R.id.regular_sub_text;
      TextView regularSubText = (TextView) ViewFinder.find(rootView, R.id.regular_sub_text);
      if (regularSubText == null) {
        break missingId;
      }

      id = R.id.regular_title;
      TextView regularTitle = (TextView) ViewFinder.find(rootView, R.id.regular_title);
      if (regularTitle == null) {
        break missingId;
      }

      // The root is cast only here, after every child has been found, so a wrong root class shows
      // up as ClassCastException only when no child is missing.
      return new PlanCardsBinding((NestedScrollView) rootView, badgeButton, header, manageCard,
          manageSubText, manageTitle, regularCard, regularSubText, regularTitle);
    }
    // id names the lookup that failed; getResourceName converts it to the package-qualified name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
