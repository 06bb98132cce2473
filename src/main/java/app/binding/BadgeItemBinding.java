/*
 * Binds the badge item layout's image, animation view, progress bar and title to typed fields.
 * inflate creates the tree without attaching it and adds it to the parent only on request. It then
 * passes the root to bind, which resolves the four views in order and throws, naming the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.beldavik.android.R;
import com.google.android.material.imageview.ShapeableImageView;

import views.ViewFinder;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class BadgeItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView badgeImageView;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final TextView title;

  private BadgeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView badgeImageView,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull MaterialProgressBar progressBar,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.badgeImageView = badgeImageView;
    this.lottieAnimationView = lottieAnimationView;
    this.progressBar = progressBar;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is passed to LayoutInflater only for layout parameters; a true attachToParent with
   * a null parent fails at addView.
   */
  @NonNull
  public static BadgeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.badge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeItemBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block, skipping construction, and id still holds the
    // value that failed.
    missingId: {
      id = R.id.badge_imageView;
      ShapeableImageView badgeImageView = (ShapeableImageView) ViewFinder.findRequiredView(rootView, id);
      if (badgeImageView == null) {
        break missingId;
      }

      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewFinder.findRequiredView(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      MaterialProgressBar progressBar = (MaterialProgressBar) ViewFinder.findRequiredView(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Unlike the other three ids, title is read from another package's R class, written in full,
      // rather than the imported one.
      id = io.intercom.android.R.id.title;
      TextView title = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so binding a tree with a different root type throws
      // ClassCastException.
      return new BadgeItemBinding((ConstraintLayout) rootView, badgeImageView, lottieAnimationView,
          progressBar, title);
    }
    // For example, if progress_bar is absent, id holds R.id.progress_bar here and the message ends
    // with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
