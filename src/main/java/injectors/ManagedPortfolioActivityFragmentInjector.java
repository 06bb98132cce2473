/*
 * Declares the single injection method an implementing component offers for a
 * ManagedPortfolioActivityFragment, reached through that cast.
 */
package injectors;

import com.beldavik.android.mutualfunds.managedportfolio.details.ManagedPortfolioActivityFragment;

// what Hilt_ManagedPortfolioActivityFragment casts its component to
public interface ManagedPortfolioActivityFragmentInjector {
   void injectManagedPortfolioActivityFragment(ManagedPortfolioActivityFragment instance);
}
