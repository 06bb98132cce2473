package nokinjectors;

import com.beldavik.android.user.nok.NokSummaryFragment;

public interface NokSummaryFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void inject(NokSummaryFragment instance);
}
