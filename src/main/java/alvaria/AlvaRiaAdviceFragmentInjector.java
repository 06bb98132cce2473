package alvaria;

import com.beldavik.android.user.termination.AlvaRiaAdviceFragment;

public interface AlvaRiaAdviceFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectAlvaRiaAdviceFragment(AlvaRiaAdviceFragment instance);
}
