/*
 * Interface with a single method taking an OnboardingSuccessActivity instance.
 */
package com.beldavik.android.user.other.onboarding;

public interface OnboardingSuccessComponent {
  void injectOnboardingSuccessActivity(OnboardingSuccessActivity instance);
}
