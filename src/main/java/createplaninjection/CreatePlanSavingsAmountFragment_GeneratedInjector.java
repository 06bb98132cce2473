package createplaninjection;

import com.beldavik.android.savings.createplan.CreatePlanSavingsAmountFragment;

public interface CreatePlanSavingsAmountFragment_GeneratedInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectSavingsAmountFragment(CreatePlanSavingsAmountFragment instance);
}
