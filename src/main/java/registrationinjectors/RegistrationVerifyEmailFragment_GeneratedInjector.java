/*
 * Declares the method through which a RegistrationVerifyEmailFragment is given its dependencies.
 */
package registrationinjectors;

import com.beldavik.android.auth.registration.RegistrationVerifyEmailFragment;

public interface RegistrationVerifyEmailFragment_GeneratedInjector {
   void injectRegistrationVerifyEmailFragment(RegistrationVerifyEmailFragment instance);
}
