/*
 * Binds an inflated goal-details screen rooted in a NestedScrollView to fifteen child views:
 * amount and frequency rows with their selectors, interest rate text, an image inside a card, an
 * info icon with text, a header, a circle name and a button. bind checks the ids strictly in the
 * order written and stops at the first one absent. It returns a binding only when all fifteen are
 * found, otherwise it throws with that id's resource name. Inflation is left to the caller.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import com.beldavik.android.R;
import com.google.android.material.card.MaterialCardView;

public final class GoalDetailsBinding {
  private final NestedScrollView rootView;

  public final TextView amount;

  public final View amountSelector;

  public final TextView amountText;

  public final AppCompatButton button;

  public final TextView circleName;

  public final TextView frequency;

  public final View frequencySelector;

  public final TextView frequencyText;

  public final ImageView goalImage;

  public final TextView headerText;

  public final MaterialCardView imageCardView;

  public final ImageView infoIcon;

  public final TextView infoText;

  public final TextView interestRate;

  public final TextView interestRateText;

  private GoalDetailsBinding(NestedScrollView rootView, TextView amount, View amountSelector,
      TextView amountText, AppCompatButton button, TextView circleName, TextView frequency,
      View frequencySelector, TextView frequencyText, ImageView goalImage, TextView headerText,
      MaterialCardView imageCardView, ImageView infoIcon, TextView infoText, TextView interestRate,
      TextView interestRateText) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountSelector = amountSelector;
    this.amountText = amountText;
    this.button = button;
    this.circleName = circleName;
    this.frequency = frequency;
    this.frequencySelector = frequencySelector;
    this.frequencyText = frequencyText;
    this.goalImage = goalImage;
    this.headerText = headerText;
    this.imageCardView = imageCardView;
    this.infoIcon = infoIcon;
    this.infoText = infoText;
    this.interestRate = interestRate;
    this.interestRateText = interestRateText;
  }

  /**
   * Expects the root of the matching layout. The ids mix snake_case and camelCase, so each must be
   * matched exactly as it appears in the layout.
   */
  public static GoalDetailsBinding bind(View rootView) {
    int id;
    missingId: {
      // amount is the first check. If it is missing, none of the later views are looked up and the
      // error names amount even when others are also absent.
      id = R.id.amount;
      TextView amount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }
      id = R.id.amount_selector;
      // The selector views are taken as plain View with no cast, so any view type carrying these
      // ids is accepted.
      View amountSelector = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (amountSelector == null) {
        break missingId;
      }
      id = R.id.amountText;
      TextView amountText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }
      id = R.id.button;
      AppCompatButton button = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.circleName;
      TextView circleName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (circleName == null) {
        break missingId;
      }
      id = R.id.frequency;
      TextView frequency = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (frequency == null) {
        break missingId;
      }
      id = R.id.frequency_selector;
      View frequencySelector = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (frequencySelector == null) {
        break missingId;
      }
      id = R.id.frequencyText;
      TextView frequencyText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (frequencyText == null) {
        break missingId;
      }
      id = R.id.goal_image;
      // goalImage and imageCardView are looked up independently from the root. Nothing here checks
      // that the image actually sits inside the card.
      ImageView goalImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (goalImage == null) {
        break missingId;
      }
      id = R.id.headerText;
      TextView headerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }
      id = R.id.imageCardView;
      // A view with this id that is not a MaterialCardView makes the cast throw ClassCastException
      // instead of taking the missing-id path.
      MaterialCardView imageCardView = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageCardView == null) {
        break missingId;
      }
      id = R.id.info_icon;
      ImageView infoIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }
      id = R.id.info_text;
      TextView infoText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }
      id = R.id.interestRate;
      TextView interestRate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (interestRate == null) {
        break missingId;
      }
      id = R.id.interestRateText;
      TextView interestRateText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (interestRateText == null) {
        break missingId;
      }
      // The NestedScrollView cast is the last step, after all fifteen lookups succeed. A missing
      // child is therefore reported before a wrong root type.
      return new GoalDetailsBinding((NestedScrollView) rootView, amount, amountSelector, amountText,
          button, circleName, frequency, frequencySelector, frequencyText, goalImage, headerText,
          imageCardView, infoIcon, infoText, interestRate, interestRateText);
    }
    // Only reachable by a break, so id is always the first failed lookup. A missing
    // interestRateText, for example, produces a message ending in id/interestRateText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
