/*
 * Holds typed references to an onboarding layout with a header, three numbered bullet groups and a
 * continue control. Only bind is offered here. It fetches eleven children by id in a fixed order,
 * from btn_continue down to header, and passes them with the root to a private constructor. If any
 * lookup gives null, the chain stops and a NullPointerException names that id. The root must be a
 * ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldavik.android.R;

import views.ViewFinder;

public final class OnboardingBulletsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatTextView and found under the id btn_continue, so the continue control is
   * used through that type.
   */
  @NonNull
  public final AppCompatTextView continueButton;

  /**
   * The bullet groups follow one pattern: bulletN, bulletTextN and bulletSubTextN come from ids
   * bullet_N, bullet_text_N and bullet_sub_text_N, for N from 1 to 3.
   */
  @NonNull
  public final ImageView bullet1;

  @NonNull
  public final ImageView bullet2;

  @NonNull
  public final ImageView bullet3;

  @NonNull
  public final TextView bulletSubText1;

  @NonNull
  public final TextView bulletSubText2;

  @NonNull
  public final TextView bulletSubText3;

  @NonNull
  public final TextView bulletText1;

  @NonNull
  public final TextView bulletText2;

  @NonNull
  public final TextView bulletText3;

  @NonNull
  public final TextView header;

  /**
   * Private, so bind is the only way to build an instance. The twelve arguments are taken by
   * position in this order, which bind's call repeats.
   */
  private OnboardingBulletsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView continueButton, @NonNull ImageView bullet1,
      @NonNull ImageView bullet2, @NonNull ImageView bullet3, @NonNull TextView bulletSubText1,
      @NonNull TextView bulletSubText2, @NonNull TextView bulletSubText3,
      @NonNull TextView bulletText1, @NonNull TextView bulletText2, @NonNull TextView bulletText3,
      @NonNull TextView header) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.bullet1 = bullet1;
    this.bullet2 = bullet2;
    this.bullet3 = bullet3;
    this.bulletSubText1 = bulletSubText1;
    this.bulletSubText2 = bulletSubText2;
    this.bulletSubText3 = bulletSubText3;
    this.bulletText1 = bulletText1;
    this.bulletText2 = bulletText2;
    this.bulletText3 = bulletText3;
    this.header = header;
  }

  @NonNull
  public static OnboardingBulletsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // A null lookup breaks out here. The throw below runs only then, since a full set of
    // successful lookups returns from inside the block.
    missingId: {
      id = R.id.btn_continue;
      AppCompatTextView continueButton = ViewFinder.findChildView(rootView, R.id.btn_continue);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.bullet_1;
      ImageView bullet1 = ViewFinder.findChildView(rootView, R.id.bullet_1);
      if (bullet1 == null) {
        break missingId;
      }

      id = R.id.bullet_2;
      ImageView bullet2 = ViewFinder.findChildView(rootView, R.id.bullet_2);
      if (bullet2 == null) {
        break missingId;
      }

      id = R.id.bullet_3;
      ImageView bullet3 = ViewFinder.findChildView(rootView, R.id.bullet_3);
      if (bullet3 == null) {
        break missingId;
      }

      // Sub texts are checked before main texts. If bullet_sub_text_1 and bullet_text_1 are both
      // absent, the error names bullet_sub_text_1.
      id = R.id.bullet_sub_text_1;
      TextView bulletSubText1 = ViewFinder.findChildView(rootView, R.id.bullet_sub_text_1);
      if (bulletSubText1 == null) {
        break missingId;
      }

      id = R.id.bullet_sub_text_2;
      TextView bulletSubText2 = ViewFinder.findChildView(rootView, R.id.bullet_sub_text_2);
      if (bulletSubText2 == null) {
        break missingId;
      }

      id = R.id.bullet_sub_text_3;
      TextView bulletSubText3 = ViewFinder.findChildView(rootView, R.id.bullet_sub_text_3);
      if (bulletSubText3 == null) {
        break missingId;
      }

      id = R.id.bullet_text_1;
      TextView bulletText1 = ViewFinder.findChildView(rootView, R.id.bullet_text_1);
      if (bulletText1 == null) {
        break missingId;
      }

      id = R.id.bullet_text_2;
      TextView bulletText2 = ViewFinder.findChildView(rootView, R.id.bullet_text_2);
      if (bulletText2 == null) {
        break missingId;
      }

      id = R.id.bullet_text_3;
      TextView bulletText3 = ViewFinder.findChildView(rootView, R.id.bullet_text_3);
      if (bulletText3 == null) {
        break missingId;
      }

      // header is looked up last, so its absence is reported only when the ten views before it
      // exist.
      id = R.id.header;
      TextView header = ViewFinder.findChildView(rootView, R.id.header);
      if (header == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even after
      // every child was found.
      return new OnboardingBulletsBinding((ConstraintLayout) rootView, continueButton, bullet1,
          bullet2, bullet3, bulletSubText1, bulletSubText2, bulletSubText3, bulletText1, bulletText2,
          bulletText3, header);
    }
    // The message carries the resource name in package:type/entry form, for example ending in
    // id/bullet_2 when that image is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
