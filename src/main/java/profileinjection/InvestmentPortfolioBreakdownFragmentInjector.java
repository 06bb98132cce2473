package profileinjection;

import com.beldavik.android.user.profile.InvestmentPortfolioBreakdownFragment;

public interface InvestmentPortfolioBreakdownFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectInvestmentPortfolioBreakdownFragment(InvestmentPortfolioBreakdownFragment instance);
}
