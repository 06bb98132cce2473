package velvaren;

import com.beldavik.android.duo.pod.details.PodDetailActivity;

public interface PodDetailActivityInjector {
   /**
    * Supplies dependencies to the given activity instance.
    */
   void injectPodDetailActivity(PodDetailActivity instance);
}
