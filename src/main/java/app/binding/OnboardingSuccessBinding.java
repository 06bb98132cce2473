/*
 * Binds a screen layout with a CoordinatorLayout root. inflate builds it detached, attaches it to
 * a parent when requested, and passes the root to bind. bind resolves five required children in
 * declaration order and throws at the first one missing, using that id's resource name. Otherwise
 * it wraps all five together with the root. Callers reach the root through getRootView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.beldavik.android.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class OnboardingSuccessBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView financialJourney;

  @NonNull
  public final AppCompatButton getStartedButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final MaterialToolbar toolbar;

  private OnboardingSuccessBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView financialJourney, @NonNull AppCompatButton getStartedButton,
      @NonNull TextView header, @NonNull LottieAnimationView lottieAnimation,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.financialJourney = financialJourney;
    this.getStartedButton = getStartedButton;
    this.header = header;
    this.lottieAnimation = lottieAnimation;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static OnboardingSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, which is allowed only because attachToParent is false and
    // parent.addView is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the inflater from attaching the view. A non-null parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_onboarding_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.financial_journey;
      TextView financialJourney = ViewBindings.findChildViewById(rootView, id);
      if (financialJourney == null) {
        break missingId;
      }

      id = R.id.get_started_button;
      AppCompatButton getStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (getStartedButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      // The toolbar id is taken from io.intercom.android.R, unlike the other four, which use the
      // app's R. It matches only if the toolbar in this layout has that integer id.
      id = io.intercom.android.R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast expects a CoordinatorLayout root. A different root throws ClassCastException even
      // when all five children were found.
      return new OnboardingSuccessBinding((CoordinatorLayout) rootView, financialJourney,
          getStartedButton, header, lottieAnimation, toolbar);
    }
    // If header is absent while financial_journey and get_started_button exist, id still holds
    // header's value here. getResourceName then gives its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
