package injectors;

import com.beldavik.android.mutualfunds.managedportfolio.details.ManagedPortfolioPlanDetailsActivity;

public interface PlanDetailsActivityInjector {
   /**
    * Supplies dependencies to the given activity instance.
    */
   void injectManagedPortfolioPlanDetailsActivity(ManagedPortfolioPlanDetailsActivity instance);
}
