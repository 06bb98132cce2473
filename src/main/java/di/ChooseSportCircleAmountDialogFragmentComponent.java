package di;

import com.beldavik.android.circles.details.ChooseSportCircleAmountDialogFragment;

public interface ChooseSportCircleAmountDialogFragmentComponent {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectChooseSportCircleAmountDialogFragment(ChooseSportCircleAmountDialogFragment instance);
}
