package detailsinjection;

import com.beldavik.android.savings.details.PlanDetailsLandingFragment;

public interface PlanClickListener2 {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectPlanDetailsLandingFragment(PlanDetailsLandingFragment instance);
}
