/*
 * Declares one inject method that takes a CreateManagedPortfolioAmountFragment for injection.
 */
package app.injection.managedportfolio;

import com.beldavik.android.mutualfunds.managedportfolio.creation.CreateManagedPortfolioAmountFragment;

public interface CreateManagedPortfolioAmountFragmentInjector {
  void inject(CreateManagedPortfolioAmountFragment fragment);
}
