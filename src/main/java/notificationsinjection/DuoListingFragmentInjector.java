package notificationsinjection;

import com.beldavik.android.duo.notifications.DuoListingFragment;

public interface DuoListingFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectDuoListingFragment(DuoListingFragment instance);
}
