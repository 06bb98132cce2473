package profileinjection;

import com.beldavik.android.user.profile.SecurityUpdateOnboardingFragment;

public interface SecurityUpdateOnboardingFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectSecurityUpdateOnboardingFragment(SecurityUpdateOnboardingFragment instance);
}
