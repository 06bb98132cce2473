package savingsinjectors;

import com.beldavik.android.savings.details.EarningsSummaryFragment;

public interface EarningsSummaryFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectEarningsSummaryFragment(EarningsSummaryFragment instance);
}
