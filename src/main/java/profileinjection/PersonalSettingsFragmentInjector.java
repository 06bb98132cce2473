package profileinjection;

import com.beldavik.android.user.profile.PersonalSettingsFragment;

public interface PersonalSettingsFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectPersonalSettingsFragment(PersonalSettingsFragment instance);
}
