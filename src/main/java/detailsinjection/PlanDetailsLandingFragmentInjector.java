package detailsinjection;

import com.beldavik.android.savings.details.PlanDetailsLandingFragment;

public interface PlanDetailsLandingFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectPlanDetailsLandingFragment(PlanDetailsLandingFragment instance);
}
