/*
 * One call a component implements to fill an existing MutualFundRiskInfoFragment's dependencies.
 */
package mutualfundrisk;

import com.beldavik.android.mutualfunds.regularportfolio.riskinfo.MutualFundRiskInfoFragment;

public interface MutualFundRiskInfoFragmentInjector {
   void inject(MutualFundRiskInfoFragment instance);
}
