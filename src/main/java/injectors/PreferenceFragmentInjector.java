/*
 * Declares the single injection method an implementing component offers for a
 * ManagedPortfolioPreferenceFragment, reached through that cast.
 */
package injectors;

import com.beldavik.android.mutualfunds.managedportfolio.details.ManagedPortfolioPreferenceFragment;

// what Hilt_ManagedPortfolioPreferenceFragment casts its component to
public interface PreferenceFragmentInjector {
   void injectManagedPortfolioPreferenceFragment(ManagedPortfolioPreferenceFragment instance);
}
