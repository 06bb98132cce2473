/*
 * Injection entry point that fills the dependencies of a given
 * ChooseCircleWithdrawPlanDialogFragment.
 */
package app.circles.inject;

import com.beldavik.android.circles.withdrawal.ChooseCircleWithdrawPlanDialogFragment;

public interface ChooseWithdrawPlanInjector {
   void inject(ChooseCircleWithdrawPlanDialogFragment instance);
}
