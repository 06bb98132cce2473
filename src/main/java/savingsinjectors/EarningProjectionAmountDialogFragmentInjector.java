package savingsinjectors;

import com.beldavik.android.savings.details.EarningProjectionAmountDialogFragment;

public interface EarningProjectionAmountDialogFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectEarningProjectionAmountDialogFragment(EarningProjectionAmountDialogFragment instance);
}
