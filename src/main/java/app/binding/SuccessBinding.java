/*
 * Binds the success screen layout under a ConstraintLayout root: a done button, header and
 * sub-text views, and a Lottie animation view. bind is the only factory; it looks up the four
 * children by id and either returns a complete binding or throws naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.beldavik.android.R;

import views.ViewFinder;

public final class SuccessBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDone;

  @NonNull
  public final TextView header;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TextView subText;

  private SuccessBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnDone,
      @NonNull TextView header, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull TextView subText) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.header = header;
    this.lottieAnimationView = lottieAnimationView;
    this.subText = subText;
  }

  @NonNull
  public static SuccessBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break the message names the absent view, for
    // example R.id.subText when only the last lookup fails.
    missingId: {
      id = R.id.btn_done;
      AppCompatButton btnDone = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      // The cast requires a LottieAnimationView; a view of another type under lottieAnimationView
      // throws ClassCastException.
      LottieAnimationView lottieAnimationView =
          (LottieAnimationView) ViewFinder.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups succeed, so a root that is not a
      // ConstraintLayout is detected last.
      return new SuccessBinding((ConstraintLayout) rootView, btnDone, header, lottieAnimationView,
          subText);
    }
    // Converts the failing id to its resource name for the exception message; getResourceName
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
