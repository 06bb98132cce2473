package detailsinjection;

import com.beldavik.android.savings.details.PlanPreferenceFragment;

public interface PlanPreferenceComponent {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectPlanPreferenceFragment(PlanPreferenceFragment instance);
}
