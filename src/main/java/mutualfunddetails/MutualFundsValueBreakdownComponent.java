/*
 * Lets a component fill the dependencies of an already created MutualFundsValueBreakdownFragment.
 */
package mutualfunddetails;

import com.beldavik.android.mutualfunds.regularportfolio.details.MutualFundsValueBreakdownFragment;

public interface MutualFundsValueBreakdownComponent {
   void inject(MutualFundsValueBreakdownFragment instance);
}
