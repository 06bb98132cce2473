package mutualfundsinjection;

import com.beldavik.android.mutualfunds.managedportfolio.MutualFundTypeActivity;

public interface MutualFundTypeActivityInjector {
   /**
    * Supplies dependencies to the given activity instance.
    */
   void inject(MutualFundTypeActivity instance);
}
