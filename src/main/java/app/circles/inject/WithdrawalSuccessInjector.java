/*
 * Injection entry point that fills the dependencies of a given CircleWithdrawalSuccessFragment.
 */
package app.circles.inject;

import com.beldavik.android.circles.withdrawal.CircleWithdrawalSuccessFragment;

public interface WithdrawalSuccessInjector {
   void inject(CircleWithdrawalSuccessFragment instance);
}
