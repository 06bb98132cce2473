package injectors;

import com.beldavik.android.mutualfunds.managedportfolio.details.ManagedPortfolioPlanDetailsFragment;

// [mp] what Hilt_ManagedPortfolioPlanDetailsFragment casts its component to
public interface PlanDetailsFragmentInjector {
   void injectManagedPortfolioPlanDetailsFragment(ManagedPortfolioPlanDetailsFragment instance);
}
