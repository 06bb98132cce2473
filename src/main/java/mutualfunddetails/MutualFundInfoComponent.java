/*
 * One call a component implements to fill an existing MutualFundInfoFragment's dependencies.
 */
package mutualfunddetails;

import com.beldavik.android.mutualfunds.regularportfolio.details.MutualFundInfoFragment;

public interface MutualFundInfoComponent {
   void inject(MutualFundInfoFragment instance);
}
