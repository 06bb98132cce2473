/*
 * Injection entry point that fills the dependencies of a given NotificationTypeFragment.
 */
package app.notification.inject;

import com.beldavik.android.notification.NotificationTypeFragment;

public interface NotificationTypeFragmentInjector {
   void inject(NotificationTypeFragment instance);
}
