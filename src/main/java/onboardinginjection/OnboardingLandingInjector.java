package onboardinginjection;

import com.beldavik.android.auth.onboarding.OnboardingLandingFragment;

public interface OnboardingLandingInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void inject(OnboardingLandingFragment instance);
}
