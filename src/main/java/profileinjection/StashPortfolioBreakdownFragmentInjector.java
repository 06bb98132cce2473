package profileinjection;

import com.beldavik.android.user.profile.StashPortfolioBreakdownFragment;

public interface StashPortfolioBreakdownFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectStashPortfolioBreakdownFragment(StashPortfolioBreakdownFragment instance);
}
