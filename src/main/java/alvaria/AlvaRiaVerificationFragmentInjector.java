package alvaria;

import com.beldavik.android.user.termination.AlvaRiaVerificationFragment;

public interface AlvaRiaVerificationFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectAlvaRiaVerificationFragment(AlvaRiaVerificationFragment instance);
}
