package pin;

import com.beldavik.android.user.settings.pin.ChangePinActivity;

public interface ChangePinActivityInjector {
   /**
    * Supplies dependencies to the given activity instance.
    */
   void injectActivity(ChangePinActivity instance);
}
