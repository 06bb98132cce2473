package triggerinjectors;

import com.beldavik.android.trigger.DiscoverTriggersActivity;

public interface DiscoverTriggersComponent {
   /**
    * Supplies dependencies to the given activity instance.
    */
   void injectDiscoverTriggers(DiscoverTriggersActivity instance);
}
