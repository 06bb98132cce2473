/*
 * Declares the single inject call for CreatePodAmountFragment's injected members.
 */
package app.pod.list;

import com.beldavik.android.duo.pod.create.CreatePodAmountFragment;

public interface CreatePodAmountFragmentInjector {
   void inject(CreatePodAmountFragment instance);
}
