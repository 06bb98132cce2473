package mutualfunddetails;

import com.beldavik.android.mutualfunds.regularportfolio.details.MutualFundDetailsActivity;

public interface MutualFundDetailsComponent {
   /**
    * Supplies dependencies to the given activity instance.
    */
   void inject(MutualFundDetailsActivity instance);
}
