package createplaninjection;

import com.beldavik.android.savings.createplan.CreatePlanActivity;

public interface CreatePlanActivity_GeneratedInjector {
   /**
    * Supplies dependencies to the given activity instance.
    */
   void injectActivity(CreatePlanActivity instance);
}
