package createplaninjection;

import com.beldavik.android.savings.createplan.PlanCreationSuccessActivity;

public interface PlanCreationSuccessActivity_GeneratedInjector {
   /**
    * Supplies dependencies to the given activity instance.
    */
   void injectActivity(PlanCreationSuccessActivity instance);
}
