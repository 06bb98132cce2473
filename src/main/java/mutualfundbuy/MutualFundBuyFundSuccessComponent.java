package mutualfundbuy;

import com.beldavik.android.mutualfunds.regularportfolio.buyfund.MutualFundBuyFundSuccessActivity;

public interface MutualFundBuyFundSuccessComponent {
   /**
    * Supplies dependencies to the given activity instance.
    */
   void inject(MutualFundBuyFundSuccessActivity instance);
}
