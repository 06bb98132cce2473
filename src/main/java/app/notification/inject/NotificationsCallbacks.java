/*
 * Callbacks for notification events: gift taps, actions with an id, title and SavingsPlanType,
 * dismissal, and loading.
 */
package app.notification.inject;

import app.util.SavingsPlanType;

public interface NotificationsCallbacks {
   void onGiftClick();

   void onNotificationAction(String id, String title, SavingsPlanType type);

   void onDismiss();

   void onLoaded();
}
