/*
 * One method takes a UsdExpandedPlanDetailsFragment; it keeps no state and returns nothing.
 */
package detailsinjection;

import com.beldavik.android.jalrotia.details.UsdExpandedPlanDetailsFragment;

public interface UsdExpandedPlanDetailsFragmentInjector {
   void injectUsdExpandedPlanDetailsFragment(UsdExpandedPlanDetailsFragment instance);
}
