/*
 * Declares one method through which a JoinPodInfoFragment instance receives its dependencies.
 */
package joinpod;

import com.beldavik.android.duo.pod.join.JoinPodInfoFragment;

public interface JoinPodInfoFragmentInjector {
   void injectJoinPodInfoFragment(JoinPodInfoFragment instance);
}
