package createplaninjection;

import com.beldavik.android.savings.createplan.CreatePlanReviewFragment;

public interface CreatePlanReviewFragment_GeneratedInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectReviewFragment(CreatePlanReviewFragment instance);
}
