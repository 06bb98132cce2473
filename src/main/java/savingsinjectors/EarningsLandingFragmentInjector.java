package savingsinjectors;

import com.beldavik.android.savings.details.EarningsLandingFragment;

public interface EarningsLandingFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectEarningsLandingFragment(EarningsLandingFragment instance);
}
