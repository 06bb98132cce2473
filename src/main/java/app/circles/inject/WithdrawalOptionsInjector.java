/*
 * Injection entry point that fills the dependencies of a given CircleWithdrawalOptionsFragment.
 */
package app.circles.inject;

import com.beldavik.android.circles.withdrawal.CircleWithdrawalOptionsFragment;

public interface WithdrawalOptionsInjector {
   void inject(CircleWithdrawalOptionsFragment instance);
}
