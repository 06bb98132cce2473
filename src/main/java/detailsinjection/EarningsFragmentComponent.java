package detailsinjection;

import com.beldavik.android.savings.details.EarningsFragment;

public interface EarningsFragmentComponent {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectEarningsFragment(EarningsFragment instance);
}
