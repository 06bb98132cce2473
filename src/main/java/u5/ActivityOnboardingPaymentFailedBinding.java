/*
 * Exposes the two buttons of activity_onboarding_payment_failed as typed fields that the screen
 * can give click handlers. inflate creates the tree with no parent, and the private constructor
 * finds both buttons once by id.
 */
package u5;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;

/** The views of activity_onboarding_payment_failed: pay by bank transfer, or go Home. */
public final class ActivityOnboardingPaymentFailedBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final MaterialButton payWithBankButton;
  @NonNull public final MaterialButton goHomeButton;

  private ActivityOnboardingPaymentFailedBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    payWithBankButton = rootView.findViewById(R.id.pay_with_bank_button);
    goHomeButton = rootView.findViewById(R.id.go_home_button);
  }

  @NonNull public LinearLayout getRoot() { return rootView; }

  @NonNull
  public static ActivityOnboardingPaymentFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root must be a LinearLayout or the cast throws; with no parent, its XML layout
    // attributes wait until it is attached.
    return new ActivityOnboardingPaymentFailedBinding((LinearLayout) inflater.inflate(R.layout.activity_onboarding_payment_failed, null, false));
  }
}
