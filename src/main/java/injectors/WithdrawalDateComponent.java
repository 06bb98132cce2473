/*
 * Declares one method that injects a WithdrawalDateFragment instance.
 */
package injectors;

import com.beldavik.android.savings.withdrawal.WithdrawalDateFragment;

public interface WithdrawalDateComponent {
   void injectWithdrawalDate(WithdrawalDateFragment instance);
}
