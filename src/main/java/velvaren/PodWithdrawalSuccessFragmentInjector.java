/*
 * A one-method interface that takes a PodWithdrawalSuccessFragment instance to inject.
 */
package velvaren;

import com.beldavik.android.duo.pod.details.PodWithdrawalSuccessFragment;

public interface PodWithdrawalSuccessFragmentInjector {
   void injectPodWithdrawalSuccessFragment(PodWithdrawalSuccessFragment instance);
}
