package onboardinginjection;

import com.beldavik.android.auth.onboarding.OnboardingSavingsOptionsFragment;

public interface OnboardingSavingsOptionsInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void inject(OnboardingSavingsOptionsFragment instance);
}
