package createplaninjection;

import com.beldavik.android.savings.createplan.CreatePlanNameFragment;

public interface CreatePlanNameFragment_GeneratedInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectNameFragment(CreatePlanNameFragment instance);
}
