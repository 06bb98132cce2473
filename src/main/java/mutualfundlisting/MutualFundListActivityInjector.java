package mutualfundlisting;

import com.beldavik.android.mutualfunds.regularportfolio.listing.MutualFundListActivity;

public interface MutualFundListActivityInjector {
   /**
    * Supplies dependencies to the given activity instance.
    */
   void inject(MutualFundListActivity instance);
}
