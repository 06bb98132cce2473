/*
 * Binds ten child views of a welcome screen under a NestedScrollView root: four images, a
 * LottieAnimationView, savings and investment MaterialCardViews, and three texts. bind looks each
 * id up in a fixed order. On the first null it jumps past the constructor call to a
 * NullPointerException naming that id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.beldavik.android.R;
import com.google.android.material.card.MaterialCardView;

import views.ViewFinder;

public final class WelcomeBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final MaterialCardView investmentCard;

  /**
   * Filled from the view whose id is lottieAnimationView; the field name drops the View suffix.
   */
  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final MaterialCardView savingsCard;

  @NonNull
  public final TextView subText;

  /**
   * welcomeText comes from tv_welcome, and whyPeopleLoveCw from whyPeopleLoveCW. The case differs,
   * so the id constant must be used as spelled.
   */
  @NonNull
  public final TextView welcomeText;

  @NonNull
  public final TextView whyPeopleLoveCw;

  private WelcomeBinding(@NonNull NestedScrollView rootView, @NonNull ImageView imageView11,
      @NonNull ImageView imageView17, @NonNull ImageView imageView18, @NonNull ImageView imageView19,
      @NonNull MaterialCardView investmentCard, @NonNull LottieAnimationView lottieAnimation,
      @NonNull MaterialCardView savingsCard, @NonNull TextView subText,
      @NonNull TextView welcomeText, @NonNull TextView whyPeopleLoveCw) {
    this.rootView = rootView;
    this.imageView11 = imageView11;
    this.imageView17 = imageView17;
    this.imageView18 = imageView18;
    this.imageView19 = imageView19;
    this.investmentCard = investmentCard;
    this.lottieAnimation = lottieAnimation;
    this.savingsCard = savingsCard;
    this.subText = subText;
    this.welcomeText = welcomeText;
    this.whyPeopleLoveCw = whyPeopleLoveCw;
  }

  @NonNull
  public static WelcomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView11;
      ImageView imageView11 = (ImageView) ViewFinder.find(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView17;
      ImageView imageView17 = (ImageView) ViewFinder.find(rootView, id);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = (ImageView) ViewFinder.find(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.imageView19;
      ImageView imageView19 = (ImageView) ViewFinder.find(rootView, id);
      if (imageView19 == null) {
        break missingId;
      }

      id = R.id.investment_card;
      // MaterialCardView is required here, which is stricter than CardView; a plain CardView with
      // this id would throw ClassCastException.
      MaterialCardView investmentCard = (MaterialCardView) ViewFinder.find(rootView, id);
      if (investmentCard == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimation = (LottieAnimationView) ViewFinder.find(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.savings_card;
      MaterialCardView savingsCard = (MaterialCardView) ViewFinder.find(rootView, id);
      if (savingsCard == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = (TextView) ViewFinder.find(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView welcomeText = (TextView) ViewFinder.find(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      id = R.id.whyPeopleLoveCW;
      TextView whyPeopleLoveCw = (TextView) ViewFinder.find(rootView, id);
      if (whyPeopleLoveCw == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after all ten lookups succeed.
      return new WelcomeBinding((NestedScrollView) rootView, imageView11, imageView17, imageView18,
          imageView19, investmentCard, lottieAnimation, savingsCard, subText, welcomeText,
          whyPeopleLoveCw);
    }
    // For example, if lottieAnimationView is absent, the five lookups before it succeed and the
    // message names that id. savings_card and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
