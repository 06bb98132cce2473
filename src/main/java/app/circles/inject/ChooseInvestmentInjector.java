/*
 * Injection entry point that fills the dependencies of a given
 * ChooseCircleWithdrawInvestmentDialogFragment.
 */
package app.circles.inject;

import com.beldavik.android.circles.withdrawal.ChooseCircleWithdrawInvestmentDialogFragment;

public interface ChooseInvestmentInjector {
   void inject(ChooseCircleWithdrawInvestmentDialogFragment instance);
}
