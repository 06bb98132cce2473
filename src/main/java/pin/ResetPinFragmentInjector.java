package pin;

import com.beldavik.android.user.settings.pin.ResetPinFragment;

public interface ResetPinFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectResetPinFragment(ResetPinFragment instance);
}
