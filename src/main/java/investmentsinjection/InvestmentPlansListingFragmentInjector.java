package investmentsinjection;

import com.beldavik.android.investments.InvestmentPlansListingFragment;

public interface InvestmentPlansListingFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void inject(InvestmentPlansListingFragment instance);
}
