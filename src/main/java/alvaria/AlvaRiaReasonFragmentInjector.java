package alvaria;

import com.beldavik.android.user.termination.AlvaRiaReasonFragment;

public interface AlvaRiaReasonFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectAlvaRiaReasonFragment(AlvaRiaReasonFragment instance);
}
