/*
 * Declares a single method through which an EmergencyFundPlanLandingFragment instance is injected.
 */
package fragmentinjectors;

import com.beldavik.android.emergencyfund.fragments.EmergencyFundPlanLandingFragment;

public interface EmergencyFundPlanLandingFragment_GeneratedInjector {
   void injectEmergencyFundPlanLandingFragment(EmergencyFundPlanLandingFragment instance);
}
