/*
 * One method takes a DuoAcceptOnboardingFragment; it keeps no state and returns nothing.
 */
package duocreate;

import com.beldavik.android.duo.create.fragments.DuoAcceptOnboardingFragment;

public interface DuoAcceptOnboardingInjector {
   void injectDuoAcceptOnboardingFragment(DuoAcceptOnboardingFragment instance);
}
