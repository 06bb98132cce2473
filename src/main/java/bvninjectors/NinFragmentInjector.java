package bvninjectors;

import com.beldavik.android.user.bvn.fragments.NinFragment;

public interface NinFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectNinFragment(NinFragment instance);
}
