package createplaninjection;

import com.beldavik.android.savings.createplan.CreatePlanMaturityDateFragment;

public interface CreatePlanMaturityDateFragment_GeneratedInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectMaturityDateFragment(CreatePlanMaturityDateFragment instance);
}
