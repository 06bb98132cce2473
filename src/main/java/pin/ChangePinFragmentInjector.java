package pin;

import com.beldavik.android.user.settings.pin.ChangePinFragment;

public interface ChangePinFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectChangePinFragment(ChangePinFragment instance);
}
