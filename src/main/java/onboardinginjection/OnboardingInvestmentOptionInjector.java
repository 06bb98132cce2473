package onboardinginjection;

import com.beldavik.android.auth.onboarding.OnboardingInvestmentOptionFragment;

public interface OnboardingInvestmentOptionInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void inject(OnboardingInvestmentOptionFragment instance);
}
