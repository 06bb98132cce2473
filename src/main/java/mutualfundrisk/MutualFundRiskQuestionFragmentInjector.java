/*
 * Lets a component fill the dependencies of an already created MutualFundRiskQuestionFragment.
 */
package mutualfundrisk;

import com.beldavik.android.mutualfunds.regularportfolio.riskinfo.MutualFundRiskQuestionFragment;

public interface MutualFundRiskQuestionFragmentInjector {
   void inject(MutualFundRiskQuestionFragment instance);
}
