/*
 * Declares one method that injects a SavingsToInvestmentProjectionFragment instance for it.
 */
package injectors;

import com.beldavik.android.savings.withdrawal.SavingsToInvestmentProjectionFragment;

public interface SavingsProjectionComponent {
   void injectSavingsProjection(SavingsToInvestmentProjectionFragment instance);
}
