/*
 * Lets a component fill the dependencies of a FixedPlacementInvestmentListingFragment that the
 * caller has already created; the call returns nothing.
 */
package listinginjection;

import com.beldavik.android.investments.custominvestment.listing.fragments.FixedPlacementInvestmentListingFragment;

public interface FixedPlacementInvestmentListingFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectFixedPlacementInvestmentListingFragment(FixedPlacementInvestmentListingFragment instance);
}
