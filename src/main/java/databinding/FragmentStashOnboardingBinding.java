/*
 * Wraps the onboarding layout and resolves its continue button, title and body text once, in the
 * constructor. The caller inflates the layout and passes the root to bind, which casts it to
 * LinearLayout.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import com.beldavik.android.R;

/** The views of fragment_stash_onboarding: the title, the body and Continue. */
public final class FragmentStashOnboardingBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final com.google.android.material.button.MaterialButton continueButton;
  @NonNull public final android.widget.TextView titleText;
  @NonNull public final android.widget.TextView bodyText;

  private FragmentStashOnboardingBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    // findViewById returns null for an id it can't find, so each of these fields relies on the
    // layout containing its id.
    continueButton = rootView.findViewById(R.id.continue_button);
    titleText = rootView.findViewById(R.id.title_text);
    bodyText = rootView.findViewById(R.id.body_text);
  }

  @NonNull public android.widget.LinearLayout getRoot() { return rootView; }

  @NonNull public static FragmentStashOnboardingBinding bind(@NonNull View view) { return new FragmentStashOnboardingBinding((android.widget.LinearLayout) view); }
}
