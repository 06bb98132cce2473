/*
 * Declares one inject method through which a CreateManagedPortfolioCompositionDialogFragment is
 * handed over for injection.
 */
package app.injection.managedportfolio;

import com.beldavik.android.mutualfunds.managedportfolio.creation.CreateManagedPortfolioCompositionDialogFragment;

public interface CreateManagedPortfolioCompositionDialogFragmentInjector {
  void inject(CreateManagedPortfolioCompositionDialogFragment fragment);
}
