package profileinjection;

import com.beldavik.android.user.profile.BehaviourSettingsFragment;

public interface BehaviourSettingsFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectBehaviourSettingsFragment(BehaviourSettingsFragment instance);
}
