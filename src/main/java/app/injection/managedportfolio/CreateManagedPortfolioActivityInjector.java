/*
 * Declares one method through which a CreateManagedPortfolioActivity is handed over for injection.
 */
package app.injection.managedportfolio;

import com.beldavik.android.mutualfunds.managedportfolio.creation.CreateManagedPortfolioActivity;

public interface CreateManagedPortfolioActivityInjector {
  void injectCreateManagedPortfolioActivity(CreateManagedPortfolioActivity activity);
}
