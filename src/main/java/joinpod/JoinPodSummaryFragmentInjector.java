/*
 * Declares one method through which a JoinPodSummaryFragment instance receives its dependencies.
 */
package joinpod;

import com.beldavik.android.duo.pod.join.JoinPodSummaryFragment;

public interface JoinPodSummaryFragmentInjector {
   void injectJoinPodSummaryFragment(JoinPodSummaryFragment instance);
}
