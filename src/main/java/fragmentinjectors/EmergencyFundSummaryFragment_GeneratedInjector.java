/*
 * Declares one method that takes an EmergencyFundSummaryFragment instance for injection.
 */
package fragmentinjectors;

import com.beldavik.android.emergencyfund.fragments.EmergencyFundSummaryFragment;

public interface EmergencyFundSummaryFragment_GeneratedInjector {
   void injectEmergencyFundSummaryFragment(EmergencyFundSummaryFragment instance);
}
