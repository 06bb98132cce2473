package notificationsinjection;

import com.beldavik.android.duo.notifications.DuoAllListingFragment;

public interface DuoAllListingFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectDuoAllListingFragment(DuoAllListingFragment instance);
}
