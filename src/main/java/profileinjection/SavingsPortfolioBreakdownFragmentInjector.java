package profileinjection;

import com.beldavik.android.user.profile.SavingsPortfolioBreakdownFragment;

public interface SavingsPortfolioBreakdownFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectSavingsPortfolioBreakdownFragment(SavingsPortfolioBreakdownFragment instance);
}
