/*
 * Declares the single injection method an implementing component offers for a
 * ManagedPortfolioPlanDetailsFragment, reached through that cast.
 */
package injectors;

import com.beldavik.android.mutualfunds.managedportfolio.details.ManagedPortfolioPlanDetailsFragment;

// what Hilt_ManagedPortfolioPlanDetailsFragment casts its component to
public interface PlanDetailsFragmentInjector {
   void injectManagedPortfolioPlanDetailsFragment(ManagedPortfolioPlanDetailsFragment instance);
}
