/*
 * Lets a component fill the dependencies of an already created MutualFundPlanDetailsActivity.
 */
package mutualfunddetails;

import com.beldavik.android.mutualfunds.regularportfolio.details.MutualFundPlanDetailsActivity;

public interface MutualFundPlanDetailsComponent {
   void inject(MutualFundPlanDetailsActivity instance);
}
