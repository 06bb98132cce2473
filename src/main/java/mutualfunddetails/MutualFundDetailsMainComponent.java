/*
 * Lets a component fill the dependencies of an already created MutualFundDetailsMainFragment.
 */
package mutualfunddetails;

import com.beldavik.android.mutualfunds.regularportfolio.details.MutualFundDetailsMainFragment;

public interface MutualFundDetailsMainComponent {
   void inject(MutualFundDetailsMainFragment instance);
}
