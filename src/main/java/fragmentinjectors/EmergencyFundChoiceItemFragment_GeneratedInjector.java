/*
 * Declares one method that takes an EmergencyFundChoiceItemFragment instance for dependency
 * injection.
 */
package fragmentinjectors;

import com.beldavik.android.emergencyfund.EmergencyFundChoiceItemFragment;

public interface EmergencyFundChoiceItemFragment_GeneratedInjector {
   void injectEmergencyFundChoiceItemFragment(EmergencyFundChoiceItemFragment instance);
}
