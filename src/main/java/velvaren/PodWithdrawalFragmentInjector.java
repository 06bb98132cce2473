/*
 * A one-method interface taking a PodWithdrawalFragment instance to inject.
 */
package velvaren;

import com.beldavik.android.duo.pod.details.PodWithdrawalFragment;

public interface PodWithdrawalFragmentInjector {
   void injectPodWithdrawalFragment(PodWithdrawalFragment instance);
}
