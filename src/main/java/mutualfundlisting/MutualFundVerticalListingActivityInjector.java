package mutualfundlisting;

import com.beldavik.android.mutualfunds.regularportfolio.listing.MutualFundVerticalListingActivity;

public interface MutualFundVerticalListingActivityInjector {
   /**
    * Supplies dependencies to the given activity instance.
    */
   void inject(MutualFundVerticalListingActivity instance);
}
