package planinjection;

import com.beldavik.android.user.plans.PlanListingFragment;

public interface PlanListingFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectPlanListingFragment(PlanListingFragment instance);
}
