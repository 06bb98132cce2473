package di;

import com.beldavik.android.circles.details.UpdateFsgAmountDialogFragment;

public interface UpdateFsgAmountDialogFragmentComponent {
   /**
    * Supplies dependencies to the given instance.
    */
   void injectUpdateFsgAmountDialogFragment(UpdateFsgAmountDialogFragment instance);
}
