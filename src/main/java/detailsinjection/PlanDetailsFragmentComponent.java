package detailsinjection;

import com.beldavik.android.savings.details.PlanDetailsFragment;

public interface PlanDetailsFragmentComponent {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectPlanDetailsFragment(PlanDetailsFragment instance);
}
