package registrationinjectors;

import com.beldavik.android.auth.registration.RegistrationActivity;

public interface RegistrationActivity_GeneratedInjector {
   /**
    * Supplies dependencies to the given registration activity instance.
    */
   void injectRegistrationActivity(RegistrationActivity instance);
}
