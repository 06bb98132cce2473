/*
 * Holds the greeting, profile image, title, subtitle, bullet text, continue button and image view
 * of activity_tier_onboarding. Its single inflate method builds a fresh, unattached view tree, and
 * the constructor looks up each child by id once.
 */
package ug;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.beldavik.android.R;

/** The views of activity_tier_onboarding that the tier welcome screen binds. */
public final class ActivityTierOnboardingBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull public final TextView greetingText;
  @NonNull public final ImageView profileImage;
  @NonNull public final TextView titleText;
  @NonNull public final TextView subtitleText;
  @NonNull public final TextView bulletsText;
  @NonNull public final Button continueButton;
  @NonNull public final ImageView imageView;

  /**
   * Any id missing from the layout leaves its field null, and a view of another type throws
   * ClassCastException here.
   */
  private ActivityTierOnboardingBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
    greetingText = rootView.findViewById(R.id.greeting_text);
    profileImage = rootView.findViewById(R.id.profile_image);
    titleText = rootView.findViewById(R.id.title_text);
    subtitleText = rootView.findViewById(R.id.subtitle_text);
    bulletsText = rootView.findViewById(R.id.bullets_text);
    continueButton = rootView.findViewById(R.id.continue_button);
    imageView = rootView.findViewById(R.id.image_view);
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTierOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams until the
    // caller attaches the ScrollView. The inflated root must be a ScrollView, or the cast throws
    // ClassCastException.
    return new ActivityTierOnboardingBinding((ScrollView) inflater.inflate(R.layout.activity_tier_onboarding, null, false));
  }
}
