/*
 * Static setters that write values straight into a VideoActivity's fields: injectTracker sets
 * dynamicLinkHandler and injectAnalytics sets proxy, each replacing any earlier value.
 */
package app.explore.inject;

import dagger.MembersInjector;

import com.beldavik.android.explore.VideoActivity;

import app.util.DeepLinkHandler;

public abstract class VideoActivityInjectors implements MembersInjector {
   public static void injectTracker(VideoActivity instance, DeepLinkHandler _dynamicLinkHandler) {
      instance.dynamicLinkHandler = _dynamicLinkHandler;
   }

   public static void injectAnalytics(VideoActivity instance, xd.f_2 _proxy) {
      instance.proxy = _proxy;
   }
}
