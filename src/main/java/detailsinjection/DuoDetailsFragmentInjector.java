package detailsinjection;

import com.beldavik.android.duo.details.DuoDetailsFragment;

public interface DuoDetailsFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectDuoDetailsFragment(DuoDetailsFragment instance);
}
