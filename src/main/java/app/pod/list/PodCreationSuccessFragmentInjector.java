/*
 * Declares the single inject call for PodCreationSuccessFragment's injected members.
 */
package app.pod.list;

import com.beldavik.android.duo.pod.create.PodCreationSuccessFragment;

public interface PodCreationSuccessFragmentInjector {
   void inject(PodCreationSuccessFragment instance);
}
