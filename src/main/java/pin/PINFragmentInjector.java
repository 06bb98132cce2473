package pin;

import com.beldavik.android.user.settings.pin.PINFragment;

public interface PINFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectPINFragment(PINFragment instance);
}
