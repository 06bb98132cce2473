/*
 * Resolves the text, images and continue button of a scrolling screen from an already inflated
 * view whose root is a NestedScrollView. Only bind is offered, so the caller inflates the layout
 * elsewhere and passes its root in. The result exposes the five children as public fields while
 * the root stays private.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;

public final class BenefitScreenBinding {
  private final NestedScrollView rootView;

  public final TextView benefitText;

  public final ImageView bloomImage;

  public final AppCompatButton continueButton;

  public final TextView header;

  public final ImageView imageView;

  private BenefitScreenBinding(NestedScrollView rootView, TextView benefitText,
      ImageView bloomImage, AppCompatButton continueButton,
      TextView header, ImageView imageView) {
    this.rootView = rootView;
    this.benefitText = benefitText;
    this.bloomImage = bloomImage;
    this.continueButton = continueButton;
    this.header = header;
    this.imageView = imageView;
  }

  /**
   * rootView must be the layout's top view because children are searched below it; passing a child
   * view instead would report the first id not found under that child.
   */
  public static BenefitScreenBinding bind(View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.benefit_text;
      TextView benefitText = ViewBindings.findChildViewById(rootView, id);
      if (benefitText == null) {
        break missingId;
      }

      id = R.id.bloom_img;
      ImageView bloomImage = ViewBindings.findChildViewById(rootView, id);
      if (bloomImage == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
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

      return new BenefitScreenBinding((NestedScrollView) rootView, benefitText, bloomImage,
          continueButton, header, imageView);
    }
    // Each early exit leaves id set to the view that was missing, so the exception names the exact
    // failing lookup; for example, it names continue_btn when only the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
