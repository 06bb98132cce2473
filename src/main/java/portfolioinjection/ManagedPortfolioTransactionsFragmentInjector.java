/*
 * A single-method contract: the implementing component fills the given transactions fragment's
 * dependencies when that fragment calls it.
 */
package portfolioinjection;

import com.beldavik.android.mutualfunds.managedportfolio.details.ManagedPortfolioTransactionsFragment;

// what Hilt_ManagedPortfolioTransactionsFragment casts its component to
public interface ManagedPortfolioTransactionsFragmentInjector {
   void injectManagedPortfolioTransactionsFragment(ManagedPortfolioTransactionsFragment instance);
}
