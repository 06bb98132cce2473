/*
 * One call a component implements to fill an existing MutualFundPreferenceFragment's dependencies.
 */
package mutualfunddetails;

import com.beldavik.android.mutualfunds.regularportfolio.details.MutualFundPreferenceFragment;

public interface MutualFundPreferenceComponent {
   void inject(MutualFundPreferenceFragment instance);
}
