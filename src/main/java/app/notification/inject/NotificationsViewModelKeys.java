package app.notification.inject;

import dagger.internal.Preconditions;

public abstract class NotificationsViewModelKeys implements dagger.internal.Factory {
   /**
    * Returns the view model class name after passing it through Preconditions.checkNotNullFromProvides.
    */
   public static String getViewModelKey() {
      return Preconditions.checkNotNullFromProvides(NotificationsViewModelClassName.getClassName());
   }
}
