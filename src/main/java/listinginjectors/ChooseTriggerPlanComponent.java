package listinginjectors;

import com.beldavik.android.trigger.listing.ChooseTriggerPlanDialogFragment;

public interface ChooseTriggerPlanComponent {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectChooseTriggerPlan(ChooseTriggerPlanDialogFragment instance);
}
