/*
 * One method takes a UsdHoldingDetailsFragment; it keeps no state and returns nothing.
 */
package detailsinjection;

import com.beldavik.android.jalrotia.details.UsdHoldingDetailsFragment;

public interface UsdHoldingDetailsFragmentInjector {
   void injectUsdHoldingDetailsFragment(UsdHoldingDetailsFragment instance);
}
