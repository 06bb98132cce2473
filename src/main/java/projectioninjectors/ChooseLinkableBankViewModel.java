/*
 * Declares the method through which an InvestmentProjectionActivity is given its dependencies.
 */
package projectioninjectors;

import com.beldavik.android.projections.investments.InvestmentProjectionActivity;

public interface ChooseLinkableBankViewModel {
    void injectInvestmentProjectionActivity(InvestmentProjectionActivity instance);
}
