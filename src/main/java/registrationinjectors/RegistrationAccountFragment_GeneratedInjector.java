/*
 * Declares the method through which a RegistrationAccountFragment is given its dependencies.
 */
package registrationinjectors;

import com.beldavik.android.auth.registration.RegistrationAccountFragment;

public interface RegistrationAccountFragment_GeneratedInjector {
   void injectRegistrationAccountFragment(RegistrationAccountFragment instance);
}
