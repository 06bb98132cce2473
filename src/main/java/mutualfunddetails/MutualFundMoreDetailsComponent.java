/*
 * Lets a component fill the dependencies of an already created MutualFundMoreDetailsFragment.
 */
package mutualfunddetails;

import com.beldavik.android.mutualfunds.regularportfolio.details.MutualFundMoreDetailsFragment;

public interface MutualFundMoreDetailsComponent {
   void inject(MutualFundMoreDetailsFragment instance);
}
