/*
 * Declares one method that injects a WithdrawalAutomationFragment instance.
 */
package injectors;

import com.beldavik.android.savings.withdrawal.WithdrawalAutomationFragment;

public interface WithdrawalAutomationComponent {
   void injectWithdrawalAutomation(WithdrawalAutomationFragment instance);
}
