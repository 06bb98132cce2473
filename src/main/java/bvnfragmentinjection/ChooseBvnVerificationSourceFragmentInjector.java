package bvnfragmentinjection;

import com.beldavik.android.user.bvn.fragments.ChooseBvnVerificationSourceFragment;

public interface ChooseBvnVerificationSourceFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectChooseBvnVerificationSourceFragment(ChooseBvnVerificationSourceFragment instance);
}
