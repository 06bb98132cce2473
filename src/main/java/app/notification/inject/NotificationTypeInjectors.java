/*
 * Static setter that writes the given DeepLinkHandler into a NotificationTypeFragment's
 * dynamicLinkHandler field, replacing any earlier value.
 */
package app.notification.inject;

import dagger.MembersInjector;

import com.beldavik.android.notification.NotificationTypeFragment;

import app.util.DeepLinkHandler;

public abstract class NotificationTypeInjectors implements MembersInjector {
   public static void injectTracker(NotificationTypeFragment instance, DeepLinkHandler _dynamicLinkHandler) {
      instance.dynamicLinkHandler = _dynamicLinkHandler;
   }
}
