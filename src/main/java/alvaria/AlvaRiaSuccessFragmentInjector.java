package alvaria;

import com.beldavik.android.user.termination.AlvaRiaSuccessFragment;

public interface AlvaRiaSuccessFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectAlvaRiaSuccessFragment(AlvaRiaSuccessFragment instance);
}
