package triggerinjectors;

import com.beldavik.android.trigger.AddSocialTriggerActivity;

public interface AddSocialTriggerComponent {
   /**
    * Supplies dependencies to the given activity instance.
    */
   void injectAddSocialTrigger(AddSocialTriggerActivity instance);
}
