package listinginjectors;

import com.beldavik.android.trigger.listing.TriggerSourceProfileListFragment;

public interface TriggerSourceProfileListComponent {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectTriggerSourceProfileList(TriggerSourceProfileListFragment instance);
}
