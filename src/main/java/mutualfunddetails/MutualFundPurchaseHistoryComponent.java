/*
 * Lets a component fill the dependencies of an already created MutualFundPurchaseHistoryFragment.
 */
package mutualfunddetails;

import com.beldavik.android.mutualfunds.regularportfolio.details.MutualFundPurchaseHistoryFragment;

public interface MutualFundPurchaseHistoryComponent {
    void inject(MutualFundPurchaseHistoryFragment instance);
}
