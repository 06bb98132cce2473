package detailsinjectors;

import com.beldavik.android.trigger.details.UserTriggerListingFragment;

public interface UserTriggerListingComponent {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectUserTriggerListing(UserTriggerListingFragment instance);
}
