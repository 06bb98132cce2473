package investment;

import com.beldavik.android.mutualfunds.listing.InvestmentPlanListingLandingFragment;

public interface InvestmentPlanListingLandingFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void inject(InvestmentPlanListingLandingFragment instance);
}
