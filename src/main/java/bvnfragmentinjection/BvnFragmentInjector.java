package bvnfragmentinjection;

import com.beldavik.android.user.bvn.fragments.BvnFragment;

public interface BvnFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectBvnFragment(BvnFragment instance);
}
