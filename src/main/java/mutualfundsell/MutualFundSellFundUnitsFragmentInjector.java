/*
 * Lets a component fill the dependencies of an already created MutualFundSellFundUnitsFragment.
 */
package mutualfundsell;

import com.beldavik.android.mutualfunds.regularportfolio.sellfund.MutualFundSellFundUnitsFragment;

public interface MutualFundSellFundUnitsFragmentInjector {
   void inject(MutualFundSellFundUnitsFragment instance);
}
