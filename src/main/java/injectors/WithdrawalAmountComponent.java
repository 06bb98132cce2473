/*
 * Declares one method that injects a WithdrawalAmountFragment instance.
 */
package injectors;

import com.beldavik.android.savings.withdrawal.WithdrawalAmountFragment;

public interface WithdrawalAmountComponent {
   void injectWithdrawalAmount(WithdrawalAmountFragment instance);
}
