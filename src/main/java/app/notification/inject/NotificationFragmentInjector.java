/*
 * Injection entry point that fills the dependencies of a given NotificationFragment.
 */
package app.notification.inject;

import com.beldavik.android.notification.NotificationFragment;

public interface NotificationFragmentInjector {
   void inject(NotificationFragment instance);
}
