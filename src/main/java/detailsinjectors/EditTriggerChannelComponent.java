package detailsinjectors;

import com.beldavik.android.trigger.details.EditTriggerChannelFragment;

public interface EditTriggerChannelComponent {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectEditTriggerChannel(EditTriggerChannelFragment instance);
}
