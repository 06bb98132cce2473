/*
 * Injection entry point that fills the dependencies of a given CircleWithdrawActivity.
 */
package app.circles.inject;

import com.beldavik.android.circles.withdrawal.CircleWithdrawActivity;

public interface CircleWithdrawInjector {
   void inject(CircleWithdrawActivity instance);
}
