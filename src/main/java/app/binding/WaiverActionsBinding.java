/*
 * Binds an inflated action panel rooted in a ConstraintLayout to its header and body text, four
 * MaterialButtons and a Lottie animation view. bind checks the seven ids in order and returns a
 * binding of final references only when all are present. Otherwise it throws naming the first
 * absent id. Inflation stays with the caller.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;

public final class WaiverActionsBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton appCompatTextView;

  public final TextView body;

  public final MaterialButton button;

  public final TextView header;

  public final MaterialButton moreButton;

  public final LottieAnimationView shareImage;

  public final MaterialButton whatAreWaiverButton;

  private WaiverActionsBinding(ConstraintLayout rootView, MaterialButton appCompatTextView,
      TextView body, MaterialButton button, TextView header, MaterialButton moreButton,
      LottieAnimationView shareImage, MaterialButton whatAreWaiverButton) {
    this.rootView = rootView;
    this.appCompatTextView = appCompatTextView;
    this.body = body;
    this.button = button;
    this.header = header;
    this.moreButton = moreButton;
    this.shareImage = shareImage;
    this.whatAreWaiverButton = whatAreWaiverButton;
  }

  /**
   * Every returned field is non-null. The lookup order decides which id is reported when several
   * are missing.
   */
  public static WaiverActionsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.appCompatTextView;
      // The view with this id is cast to MaterialButton. Any other view type here throws
      // ClassCastException before the remaining lookups run.
      MaterialButton appCompatTextView = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }
      id = R.id.body;
      TextView body = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }
      id = R.id.button;
      MaterialButton button = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.header;
      TextView header = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      id = R.id.more_button;
      MaterialButton moreButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }
      id = R.id.shareImage;
      // The Lottie view is only bound here. Loading and playing an animation is left to whoever
      // holds the binding.
      LottieAnimationView shareImage = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }
      id = R.id.what_are_waiver_btn;
      // The field is named whatAreWaiverButton, but the id it is found by is what_are_waiver_btn.
      MaterialButton whatAreWaiverButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (whatAreWaiverButton == null) {
        break missingId;
      }
      // The root cast to ConstraintLayout happens after all seven children are found.
      return new WaiverActionsBinding((ConstraintLayout) rootView, appCompatTextView, body, button,
          header, moreButton, shareImage, whatAreWaiverButton);
    }
    // For example, a missing more_button gives a message ending in id/more_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
