package onboardinginjection;

import com.beldavik.android.auth.onboarding.OnboardingActivity;

public interface OnboardingActivityInjector {
   /**
    * Supplies dependencies to the given activity instance.
    */
   void inject(OnboardingActivity instance);
}
