/*
 * Binds the loading layout, whose root must be a ConstraintLayout, to a header text, an animation
 * view, a linear progress indicator and a sub text. bind is this class's only factory, so callers
 * inflate the layout themselves and pass its root in. The binding keeps that root privately and
 * exposes the four children as final fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.beldavik.android.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import views.ViewFinder;

public final class LoadingBinding {
  private final ConstraintLayout rootView;

  public final TextView header;

  public final LottieAnimationView animationView;

  public final LinearProgressIndicator progressIndicator;

  public final TextView subText;

  private LoadingBinding(ConstraintLayout rootView, TextView header,
      LottieAnimationView animationView, LinearProgressIndicator progressIndicator,
      TextView subText) {
    this.rootView = rootView;
    this.header = header;
    this.animationView = animationView;
    this.progressIndicator = progressIndicator;
    this.subText = subText;
  }

  public static LoadingBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      TextView header = ViewFinder.find(rootView, R.id.header);
      if (header == null) {
        break missingId;
      }

      // The view under id imageView24 must be found and is held as a LottieAnimationView in the
      // animationView field.
      id = R.id.imageView24;
      LottieAnimationView animationView = ViewFinder.find(rootView, R.id.imageView24);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LinearProgressIndicator progressIndicator = ViewFinder.find(rootView, R.id.progress_bar);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = ViewFinder.find(rootView, R.id.subText);
      if (subText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even after
      // every child was found.
      return new LoadingBinding((ConstraintLayout) rootView, header, animationView, progressIndicator,
          subText);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
