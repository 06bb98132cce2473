package app.notification.inject;

import kp.b_2;

public abstract class NotificationsViewModelKeys implements br.a_2 {
   /**
    * Returns the view model class name after passing it through b_2.d, cast to String.
    */
   public static String getViewModelKey() {
      return (String)b_2.d(NotificationsViewModelClassName.getClassName());
   }
}
