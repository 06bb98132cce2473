package listinginjection;

import com.beldavik.android.circles.listing.ChooseSportCircleDialogFragment;

public interface ChooseSportCircleDialogFragment_GeneratedInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectChooseSportCircleDialogFragment(ChooseSportCircleDialogFragment instance);
}
