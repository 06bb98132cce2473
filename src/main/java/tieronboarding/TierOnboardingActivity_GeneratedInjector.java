package tieronboarding;

import com.beldavik.android.bloomnote.TierOnboardingActivity;

public interface TierOnboardingActivity_GeneratedInjector {
   /**
    * Supplies dependencies to the given activity instance.
    */
   void injectTierOnboardingActivity(TierOnboardingActivity instance);
}
