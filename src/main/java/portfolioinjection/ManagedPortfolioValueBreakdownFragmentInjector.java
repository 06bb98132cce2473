/*
 * A single-method contract: the implementing component fills the given value-breakdown fragment's
 * dependencies when that fragment calls it.
 */
package portfolioinjection;

import com.beldavik.android.mutualfunds.managedportfolio.details.ManagedPortfolioValueBreakdownFragment;

// what Hilt_ManagedPortfolioValueBreakdownFragment casts its component to
public interface ManagedPortfolioValueBreakdownFragmentInjector {
   void injectManagedPortfolioValueBreakdownFragment(ManagedPortfolioValueBreakdownFragment instance);
}
