/*
 * Gathers seven child views of a CoordinatorLayout-rooted screen (app bar, toolbar, three texts, a
 * circular profile image and a continue button) into final typed fields. bind looks them up in
 * declaration order and passes them to the private constructor. The first null result ends
 * construction with a NullPointerException naming that resource, so no partly filled instance can
 * exist.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

import views.ViewFinder;

public final class BenefitBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView benefitText;

  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final TextView header;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView subText;

  @NonNull
  public final MaterialToolbar toolbar;

  private BenefitBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull TextView benefitText, @NonNull MaterialButton continueBtn, @NonNull TextView header,
      @NonNull CircleImageView profileImage, @NonNull TextView subText,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.benefitText = benefitText;
    this.continueBtn = continueBtn;
    this.header = header;
    this.profileImage = profileImage;
    this.subText = subText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static BenefitBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Breaking this label jumps straight to the error path with id still set to the failed lookup;
    // later views are not searched.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewFinder.findChildView(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.benefit_text;
      TextView benefitText = (TextView) ViewFinder.findChildView(rootView, id);
      if (benefitText == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      MaterialButton continueBtn = (MaterialButton) ViewFinder.findChildView(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) ViewFinder.findChildView(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = (CircleImageView) ViewFinder.findChildView(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = (TextView) ViewFinder.findChildView(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // The toolbar id comes from io.intercom.android.R, so the search matches only if that
      // constant equals the toolbar's id in this layout.
      id = io.intercom.android.R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildView(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must itself be a CoordinatorLayout, or this cast throws ClassCastException after
      // all children were found.
      return new BenefitBinding((CoordinatorLayout) rootView, appbar, benefitText, continueBtn,
          header, profileImage, subText, toolbar);
    }
    // The numeric id is turned into its package:type/entry name for the message. For example, a
    // missing continue button reports a name ending in id/continue_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
