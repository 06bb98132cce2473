package topupinjection;

import com.beldavik.android.savings.topup.TopUpActivity;

public interface TopUpComponent {
   /**
    * Supplies dependencies to the given activity instance.
    */
   void injectTopUpActivity(TopUpActivity instance);
}
