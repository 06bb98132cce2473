/*
 * Holds typed references to the six child views of a badge-sharing screen under a ConstraintLayout
 * root: two circular images, two labels, an animation view and a button. Callers pass an already
 * inflated root to bind. bind finds each view by ID in a fixed order and either returns the
 * binding or throws with the resource name of the first ID not found.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;

import com.airbnb.lottie.LottieAnimationView;
import com.beldavik.android.R.ViewIds;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ShareBadgeBinding {
  /**
   * Root cast to ConstraintLayout in bind and held privately with the children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two circular images come from the CircleImageView library. The views under
   * badge_image_view and user_image_view must be of that class.
   */
  @NonNull
  public final CircleImageView badgeImageView;

  @NonNull
  public final TextView header;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  /**
   * Typed as AppCompatButton, so the view under share_btn must be that class or a subclass.
   */
  @NonNull
  public final AppCompatButton shareBtn;

  @NonNull
  public final TextView subText;

  @NonNull
  public final CircleImageView userImageView;

  /**
   * Private, so instances come only from bind once every child has been found.
   */
  private ShareBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView badgeImageView, @NonNull TextView header,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull AppCompatButton shareBtn,
      @NonNull TextView subText, @NonNull CircleImageView userImageView) {
    this.rootView = rootView;
    this.badgeImageView = badgeImageView;
    this.header = header;
    this.lottieAnimationView = lottieAnimationView;
    this.shareBtn = shareBtn;
    this.subText = subText;
    this.userImageView = userImageView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareBadgeBinding bind(@NonNull View rootView) {
    int id;
    // A failed check breaks out of this labeled block with id left at the failing ID, which the
    // code after the block reports.
    missingId: {
      id = ViewIds.badge_image_view;
      CircleImageView badgeImageView = ViewFinder.findView(rootView, id);
      if (badgeImageView == null) {
        break missingId;
      }

      id = ViewIds.header;
      TextView header = ViewFinder.findView(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewFinder.findView(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = ViewIds.share_btn;
      AppCompatButton shareBtn = ViewFinder.findView(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = ViewIds.sub_text;
      TextView subText = ViewFinder.findView(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = ViewIds.user_image_view;
      CircleImageView userImageView = ViewFinder.findView(rootView, id);
      if (userImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ShareBadgeBinding((ConstraintLayout) rootView, badgeImageView, header,
          lottieAnimationView, shareBtn, subText, userImageView);
    }
    // Reached only through a break; the numeric ID becomes its resource name in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
