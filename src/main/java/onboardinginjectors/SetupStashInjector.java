package onboardinginjectors;

import com.beldavik.android.stash.onboarding.SetupStashActivity;

public interface SetupStashInjector {
   /**
    * Supplies dependencies to the given activity instance.
    */
   void injectSetupStashActivity(SetupStashActivity instance);
}
