/*
 * Declares the single inject call for CreatePodSummaryFragment's injected members.
 */
package app.pod.list;

import com.beldavik.android.duo.pod.create.CreatePodSummaryFragment;

public interface CreatePodSummaryFragmentInjector {
   void inject(CreatePodSummaryFragment instance);
}
