/*
 * One method takes a PodDetailsFragment; it keeps no state and returns nothing.
 */
package duopod;

import com.beldavik.android.duo.pod.PodDetailsFragment;

public interface PodDetailsFragmentInjector {
   void inject(PodDetailsFragment instance);
}
