package registrationinjectors;

import com.beldavik.android.auth.registration.CreatePinActivity;

public interface CreatePinComponent {
   /**
    * Supplies dependencies to the given activity instance.
    */
   void injectCreatePinActivity(CreatePinActivity instance);
}
