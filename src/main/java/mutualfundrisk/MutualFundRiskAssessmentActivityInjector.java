package mutualfundrisk;

import com.beldavik.android.mutualfunds.regularportfolio.riskinfo.MutualFundRiskAssessmentActivity;

public interface MutualFundRiskAssessmentActivityInjector {
   /**
    * Supplies dependencies to the given activity instance.
    */
   void inject(MutualFundRiskAssessmentActivity instance);
}
