/*
 * Declares one method through which a JoinPodSuccessFragment instance receives its dependencies.
 */
package joinpod;

import com.beldavik.android.duo.pod.join.JoinPodSuccessFragment;

public interface JoinPodSuccessFragmentInjector {
   void injectJoinPodSuccessFragment(JoinPodSuccessFragment instance);
}
