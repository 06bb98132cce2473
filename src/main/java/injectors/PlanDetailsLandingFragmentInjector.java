package injectors;

import com.beldavik.android.mutualfunds.managedportfolio.details.ManagedPortfolioPlanDetailsLandingFragment;

// what Hilt_ManagedPortfolioPlanDetailsLandingFragment casts its component to
public interface PlanDetailsLandingFragmentInjector {
   void injectManagedPortfolioPlanDetailsLandingFragment(ManagedPortfolioPlanDetailsLandingFragment instance);
}
