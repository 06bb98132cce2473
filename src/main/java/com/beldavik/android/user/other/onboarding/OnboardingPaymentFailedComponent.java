/*
 * Interface with a single method taking an OnboardingPaymentFailedActivity instance.
 */
package com.beldavik.android.user.other.onboarding;

public interface OnboardingPaymentFailedComponent {
  void injectOnboardingPaymentFailedActivity(OnboardingPaymentFailedActivity instance);
}
