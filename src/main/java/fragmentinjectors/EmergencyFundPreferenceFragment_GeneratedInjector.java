/*
 * Declares one method that takes an EmergencyFundPreferenceFragment instance for injection.
 */
package fragmentinjectors;

import com.beldavik.android.emergencyfund.fragments.EmergencyFundPreferenceFragment;

public interface EmergencyFundPreferenceFragment_GeneratedInjector {
   void injectEmergencyFundPreferenceFragment(EmergencyFundPreferenceFragment instance);
}
