package navargs;

import com.beldavik.android.user.other.addmoney.CreatePlanPaymentDialogFragment;

public interface CreatePlanPaymentComponent {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectCreatePlanPaymentDialog(CreatePlanPaymentDialogFragment instance);
}
