package triggerinjectors;

import com.beldavik.android.trigger.TriggerDetailActivity;

public interface TriggerDetailComponent {
   /**
    * Supplies dependencies to the given activity instance.
    */
   void injectTriggerDetail(TriggerDetailActivity instance);
}
