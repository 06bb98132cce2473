package activityinjection;

import com.beldavik.android.investments.custominvestment.details.FixedPlacementPlanDetailsActivity;

public interface FixedPlacementPlanDetailsActivityInjector {
   /**
    * Supplies dependencies to the given activity instance.
    */
   void injectFixedPlacementPlanDetailsActivity(FixedPlacementPlanDetailsActivity instance);
}
