package detailsinjection;

import com.beldavik.android.savings.details.PlanDetailsActivity;

public interface PlanDetailsActivityComponent {
   /**
    * Supplies dependencies to the given activity instance.
    */
   void injectPlanDetailsActivity(PlanDetailsActivity instance);
}
