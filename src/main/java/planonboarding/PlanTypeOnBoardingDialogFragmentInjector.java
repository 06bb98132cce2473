package planonboarding;

import com.beldavik.android.mutualfunds.regularportfolio.onboarding.PlanTypeOnBoardingDialogFragment;

public interface PlanTypeOnBoardingDialogFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void inject(PlanTypeOnBoardingDialogFragment instance);
}
