/*
 * Lets a component fill the dependencies of an existing MutualFundPlanDetailsLandingFragment.
 */
package mutualfunddetails;

import com.beldavik.android.mutualfunds.regularportfolio.details.MutualFundPlanDetailsLandingFragment;

public interface MutualFundPlanDetailsLandingComponent {
   void inject(MutualFundPlanDetailsLandingFragment instance);
}
