package duoonboarding;

import com.beldavik.android.duo.onboarding.DuoUpdateOnboardingFragment;

public interface DuoUpdateOnboardingFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void inject(DuoUpdateOnboardingFragment instance);
}
