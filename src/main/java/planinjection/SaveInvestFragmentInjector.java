package planinjection;

import com.beldavik.android.user.plans.SaveInvestFragment;

public interface SaveInvestFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectSaveInvestFragment(SaveInvestFragment instance);
}
