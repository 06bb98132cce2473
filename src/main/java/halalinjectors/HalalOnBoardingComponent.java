/*
 * Declares one method that takes a HalalOnBoardingActivity instance for injection.
 */
package halalinjectors;

import com.beldavik.android.auth.registration.halal.HalalOnBoardingActivity;

public interface HalalOnBoardingComponent {
   void injectHalalOnBoardingActivity(HalalOnBoardingActivity instance);
}
