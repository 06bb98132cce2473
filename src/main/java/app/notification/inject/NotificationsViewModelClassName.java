/*
 * Supplies the fully qualified class name string of the notifications view model.
 */
package app.notification.inject;

public abstract class NotificationsViewModelClassName {
   public static String getClassName() {
      return "com.beldavik.android.notification.NotificationsViewModel";
   }
}
