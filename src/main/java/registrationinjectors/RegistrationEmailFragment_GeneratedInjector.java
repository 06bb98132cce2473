package registrationinjectors;

import com.beldavik.android.auth.registration.RegistrationEmailFragment;

public interface RegistrationEmailFragment_GeneratedInjector {
   /**
    * Supplies dependencies to the given registration email fragment instance.
    */
   void injectRegistrationEmailFragment(RegistrationEmailFragment instance);
}
