package duoonboarding;

import com.beldavik.android.duo.onboarding.DuoOnboardingActivity;

public interface DuoOnboardingActivityInjector {
   /**
    * Supplies dependencies to the given activity instance.
    */
   void inject(DuoOnboardingActivity instance);
}
