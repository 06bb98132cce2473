/*
 * Lets a component fill the dependencies of an already created MutualFundPlanDetailsFragment.
 */
package mutualfunddetails;

import com.beldavik.android.mutualfunds.regularportfolio.details.MutualFundPlanDetailsFragment;

public interface MutualFundPlanDetailsFragmentComponent {
   void inject(MutualFundPlanDetailsFragment instance);
}
