/*
 * Declares one method that takes an EmergencyFundChoiceFragment instance for injection.
 */
package fragmentinjectors;

import com.beldavik.android.emergencyfund.EmergencyFundChoiceFragment;

public interface EmergencyFundChoiceFragment_GeneratedInjector {
   void injectEmergencyFundChoiceFragment(EmergencyFundChoiceFragment instance);
}
