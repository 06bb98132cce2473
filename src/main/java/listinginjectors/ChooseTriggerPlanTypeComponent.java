package listinginjectors;

import com.beldavik.android.trigger.listing.ChooseTriggerPlanTypeDialogFragment;

public interface ChooseTriggerPlanTypeComponent {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectChooseTriggerPlanType(ChooseTriggerPlanTypeDialogFragment instance);
}
