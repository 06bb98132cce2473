/*
 * Declares a single method through which an EmergencyFundPlanDetailsFragment instance is injected.
 */
package fragmentinjectors;

import com.beldavik.android.emergencyfund.fragments.EmergencyFundPlanDetailsFragment;

public interface EmergencyFundPlanDetailsFragment_GeneratedInjector {
   void injectEmergencyFundPlanDetailsFragment(EmergencyFundPlanDetailsFragment instance);
}
