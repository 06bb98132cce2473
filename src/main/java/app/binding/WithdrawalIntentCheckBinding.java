/*
 * Binds a small check row layout rooted in a LinearLayoutCompat, holding a static icon, an
 * animation view and a label. inflate builds the view from the layout and passes it to bind. bind
 * looks up the three children in order and throws a NullPointerException naming the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.beldavik.android.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import views.ViewFinder;

public final class WithdrawalIntentCheckBinding {
  @NotNull
  private final LinearLayoutCompat rootView;

  @NotNull
  public final ImageView checkIcon;

  /**
   * Bound from R.id.check_lv rather than from an ID matching the field name.
   */
  @NotNull
  public final LottieAnimationView checkLottie;

  @NotNull
  public final TextView checkText;

  private WithdrawalIntentCheckBinding(@NotNull LinearLayoutCompat rootView,
      @NotNull ImageView checkIcon, @NotNull LottieAnimationView checkLottie,
      @NotNull TextView checkText) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.checkLottie = checkLottie;
    this.checkText = checkText;
  }

  @NotNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NotNull
  public static WithdrawalIntentCheckBinding bind(@NotNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.check_icon;
      ImageView checkIcon = ViewFinder.findChild(rootView, R.id.check_icon);
      if (checkIcon == null) {
        break missingId;
      }

      // Reached only when check_icon was found; a null here leaves id at R.id.check_lv for the
      // message.
      id = R.id.check_lv;
      LottieAnimationView checkLottie = ViewFinder.findChild(rootView, R.id.check_lv);
      if (checkLottie == null) {
        break missingId;
      }

      id = R.id.check_text;
      TextView checkText = ViewFinder.findChild(rootView, R.id.check_text);
      if (checkText == null) {
        break missingId;
      }

      // The root cast happens last, so a root of another type throws ClassCastException only after
      // all three children are found.
      return new WithdrawalIntentCheckBinding((LinearLayoutCompat) rootView, checkIcon, checkLottie,
          checkText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NotNull
  public static WithdrawalIntentCheckBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it without a
    // check.
    View root = inflater.inflate(R.layout.withdrawal_intent_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
