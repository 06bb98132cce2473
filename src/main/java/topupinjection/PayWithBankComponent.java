package topupinjection;

import com.beldavik.android.savings.topup.PayWithBankBottomSheetFragment;

public interface PayWithBankComponent {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectPayWithBankBottomSheetFragment(PayWithBankBottomSheetFragment instance);
}
