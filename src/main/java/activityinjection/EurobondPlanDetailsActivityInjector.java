package activityinjection;

import com.beldavik.android.investments.custominvestment.details.EurobondPlanDetailsActivity;

public interface EurobondPlanDetailsActivityInjector {
   /**
    * Supplies dependencies to the given activity instance.
    */
   void injectEurobondPlanDetailsActivity(EurobondPlanDetailsActivity instance);
}
