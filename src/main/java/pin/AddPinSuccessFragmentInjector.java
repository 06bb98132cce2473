package pin;

import com.beldavik.android.user.settings.pin.AddPinSuccessFragment;

public interface AddPinSuccessFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectAddPinSuccessFragment(AddPinSuccessFragment instance);
}
