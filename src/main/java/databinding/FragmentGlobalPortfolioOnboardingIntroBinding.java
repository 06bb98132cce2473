/*
 * bind looks up the two child views by ID and passes them, with the root cast to a FrameLayout, to
 * a constructor that only stores them in final fields.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;

/** Binding for the Global Portfolio onboarding's intro: its background image and Continue button. */
public final class FragmentGlobalPortfolioOnboardingIntroBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final MaterialButton continueButton;

  private FragmentGlobalPortfolioOnboardingIntroBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull MaterialButton continueButton) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.continueButton = continueButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGlobalPortfolioOnboardingIntroBinding bind(@NonNull View rootView) {
    // The lookups' generic results take their types from the constructor parameters, so wrong view
    // classes under these IDs fail with ClassCastException here.
    return new FragmentGlobalPortfolioOnboardingIntroBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.background_image), rootView.findViewById(R.id.continue_button));
  }
}
