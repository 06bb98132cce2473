package navargs;

import com.beldavik.android.user.other.addmoney.CreatePlanPaymentBreakdownDialogFragment;

public interface CreatePlanPaymentBreakdownComponent {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectCreatePlanPaymentBreakdownDialog(CreatePlanPaymentBreakdownDialogFragment instance);
}
