package profileinjection;

import com.beldavik.android.user.profile.SecuritySettingsFragment;

public interface SecuritySettingsFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectSecuritySettingsFragment(SecuritySettingsFragment instance);
}
