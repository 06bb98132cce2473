/*
 * Declares one method through which a JoinPodAmountFragment instance receives its dependencies.
 */
package joinpod;

import com.beldavik.android.duo.pod.join.JoinPodAmountFragment;

public interface JoinPodAmountFragmentInjector {
   void injectJoinPodAmountFragment(JoinPodAmountFragment instance);
}
