package onboardinginjection;

import com.beldavik.android.auth.onboarding.OnboardingWhyCWFragment;

public interface OnboardingWhyCWInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void inject(OnboardingWhyCWFragment instance);
}
