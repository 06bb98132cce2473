package notificationsinjection;

import com.beldavik.android.duo.notifications.DuoNotificationsActivity;

public interface DuoNotificationsActivityInjector {
   /**
    * Supplies dependencies to the given activity instance.
    */
   void injectDuoNotificationsActivity(DuoNotificationsActivity instance);
}
