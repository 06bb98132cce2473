/*
 * Declares a single method through which an EmergencyFundCustomTargetFragment instance is
 * injected.
 */
package fragmentinjectors;

import com.beldavik.android.emergencyfund.fragments.EmergencyFundCustomTargetFragment;

public interface EmergencyFundCustomTargetFragment_GeneratedInjector {
   void injectEmergencyFundCustomTargetFragment(EmergencyFundCustomTargetFragment instance);
}
