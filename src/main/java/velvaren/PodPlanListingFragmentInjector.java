package velvaren;

import com.beldavik.android.duo.pod.details.PodPlanListingFragment;

public interface PodPlanListingFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectPodPlanListingFragment(PodPlanListingFragment instance);
}
