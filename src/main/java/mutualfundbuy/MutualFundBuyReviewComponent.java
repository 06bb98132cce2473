package mutualfundbuy;

import com.beldavik.android.mutualfunds.regularportfolio.buyfund.MutualFundBuyReviewActivity;

public interface MutualFundBuyReviewComponent {
   /**
    * Supplies dependencies to the given activity instance.
    */
   void inject(MutualFundBuyReviewActivity instance);
}
