/*
 * Declares one method that takes an EmergencyFundAmountFragment instance for injection.
 */
package fragmentinjectors;

import com.beldavik.android.emergencyfund.EmergencyFundAmountFragment;

public interface EmergencyFundAmountFragment_GeneratedInjector {
   void injectEmergencyFundAmountFragment(EmergencyFundAmountFragment instance);
}
