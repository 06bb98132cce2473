package listinginjection;

import com.beldavik.android.investments.custominvestment.listing.fragments.EurobondInvestmentListingFragment;

public interface EurobondInvestmentListingFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectEurobondInvestmentListingFragment(EurobondInvestmentListingFragment instance);
}
