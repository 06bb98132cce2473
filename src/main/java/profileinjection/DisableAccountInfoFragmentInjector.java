package profileinjection;

import com.beldavik.android.user.profile.DisableAccountInfoFragment;

public interface DisableAccountInfoFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectDisableAccountInfoFragment(DisableAccountInfoFragment instance);
}
