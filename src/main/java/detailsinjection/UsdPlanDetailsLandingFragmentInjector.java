/*
 * One method takes a UsdPlanDetailsLandingFragment; it keeps no state and returns nothing.
 */
package detailsinjection;

import com.beldavik.android.jalrotia.details.UsdPlanDetailsLandingFragment;

public interface UsdPlanDetailsLandingFragmentInjector {
   void injectUsdPlanDetailsLandingFragment(UsdPlanDetailsLandingFragment instance);
}
