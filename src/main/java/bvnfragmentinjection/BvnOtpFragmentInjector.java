package bvnfragmentinjection;

import com.beldavik.android.user.bvn.fragments.BvnOtpFragment;

public interface BvnOtpFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectBvnOtpFragment(BvnOtpFragment instance);
}
