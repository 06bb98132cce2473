package mutualfundbuy;

import com.beldavik.android.mutualfunds.regularportfolio.buyfund.MutualFundBuyPickAmountFragment;

public interface MutualFundBuyPickAmountComponent {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void inject(MutualFundBuyPickAmountFragment instance);
}
