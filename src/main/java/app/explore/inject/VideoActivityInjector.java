/*
 * Injection entry point that fills the dependencies of a given VideoActivity.
 */
package app.explore.inject;

import com.beldavik.android.explore.VideoActivity;

public interface VideoActivityInjector {
   void inject(VideoActivity instance);
}
