/*
 * One method takes a UsdPlanDetailsFragment; it keeps no state and returns nothing.
 */
package detailsinjection;

import com.beldavik.android.jalrotia.details.UsdPlanDetailsFragment;

public interface UsdPlanDetailsFragmentInjector {
   void injectUsdPlanDetailsFragment(UsdPlanDetailsFragment instance);
}
