/*
 * Binds a layout whose root is a NestedScrollView holding text rows, an info icon and text, a
 * button and an embedded avatar layout. bind finds fourteen views directly and one included layout
 * by id, in a fixed order. It wraps the included layout in its own binding before going on. The
 * object is built only once all fifteen have been found, and otherwise a NullPointerException
 * names the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;

public final class FragmentDuoCreationSummaryBinding {
  private final NestedScrollView rootView;

  public final TextView amount;

  public final TextView amountSubText;

  public final TextView amountText;

  public final AppCompatButton button;

  public final TextView circleName;

  /**
   * Holds the binding built from the duo_image_layout child, not the child view itself.
   */
  public final LoveAvatarsBinding duoImage;

  public final TextView frequency;

  public final TextView frequencyText;

  public final TextView headerText;

  public final ImageView infoIcon;

  public final TextView infoText;

  public final TextView interestRate;

  public final TextView interestRateText;

  public final TextView partner;

  public final TextView partnerText;

  private FragmentDuoCreationSummaryBinding(NestedScrollView rootView, TextView amount, TextView amountSubText,
      TextView amountText, AppCompatButton button, TextView circleName, LoveAvatarsBinding duoImage,
      TextView frequency, TextView frequencyText, TextView headerText, ImageView infoIcon,
      TextView infoText, TextView interestRate, TextView interestRateText, TextView partner,
      TextView partnerText) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountSubText = amountSubText;
    this.amountText = amountText;
    this.button = button;
    this.circleName = circleName;
    this.duoImage = duoImage;
    this.frequency = frequency;
    this.frequencyText = frequencyText;
    this.headerText = headerText;
    this.infoIcon = infoIcon;
    this.infoText = infoText;
    this.interestRate = interestRate;
    this.interestRateText = interestRateText;
    this.partner = partner;
    this.partnerText = partnerText;
  }

  public static FragmentDuoCreationSummaryBinding bind(View rootView) {
    // A missing view leaves the block with id set to that view's id.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amountSubText;
      TextView amountSubText = ViewBindings.findChildViewById(rootView, id);
      if (amountSubText == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.circleName;
      TextView circleName = ViewBindings.findChildViewById(rootView, id);
      if (circleName == null) {
        break missingId;
      }

      // The field is named duoImage, but the id searched is duo_image_layout. Only this null check
      // feeds the missing-id message; the nested bind below runs only on a found view.
      id = R.id.duo_image_layout;
      View duoImage = ViewBindings.findChildViewById(rootView, id);
      if (duoImage == null) {
        break missingId;
      }
      // The found view is handed to LoveAvatarsBinding.bind, and that result, not the raw view, is
      // what the constructor receives.
      LoveAvatarsBinding binding_duoImage = LoveAvatarsBinding.bind(duoImage);

      // Lookups after the nested bind still run. If a later view is missing, the nested binding
      // built above is simply dropped with the other locals.
      id = R.id.frequency;
      TextView frequency = ViewBindings.findChildViewById(rootView, id);
      if (frequency == null) {
        break missingId;
      }

      id = R.id.frequency_text;
      TextView frequencyText = ViewBindings.findChildViewById(rootView, id);
      if (frequencyText == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.interestRate;
      TextView interestRate = ViewBindings.findChildViewById(rootView, id);
      if (interestRate == null) {
        break missingId;
      }

      id = R.id.interestRateText;
      TextView interestRateText = ViewBindings.findChildViewById(rootView, id);
      if (interestRateText == null) {
        break missingId;
      }

      id = R.id.partner;
      TextView partner = ViewBindings.findChildViewById(rootView, id);
      if (partner == null) {
        break missingId;
      }

      id = R.id.partnerText;
      TextView partnerText = ViewBindings.findChildViewById(rootView, id);
      if (partnerText == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after all lookups. The fifteen references are
      // passed by position, so their order here must match the constructor's parameter list.
      return new FragmentDuoCreationSummaryBinding((NestedScrollView) rootView, amount, amountSubText, amountText,
          button, circleName, binding_duoImage, frequency, frequencyText, headerText, infoIcon,
          infoText, interestRate, interestRateText, partner, partnerText);
    }
    // If frequency_text is absent, the seven lookups before it succeed, id holds
    // R.id.frequency_text, and the message names that resource in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
