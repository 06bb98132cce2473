package navargs;

import com.beldavik.android.user.other.addmoney.ExchangeRateDialogFragment;

public interface BalanceItemBinding {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectExchangeRateDialog(ExchangeRateDialogFragment instance);
}
