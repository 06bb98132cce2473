/*
 * Lets a component fill the dependencies of an already created MutualFundPriceHistoryFragment.
 */
package mutualfunddetails;

import com.beldavik.android.mutualfunds.regularportfolio.details.MutualFundPriceHistoryFragment;

public interface MutualFundPriceHistoryComponent {
   void inject(MutualFundPriceHistoryFragment instance);
}
