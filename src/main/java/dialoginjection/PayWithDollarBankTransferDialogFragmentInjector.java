package dialoginjection;

import com.beldavik.android.investments.PayWithDollarBankTransferDialogFragment;

/** Injects PayWithDollarBankTransferDialogFragment (its Hilt_ base casts the component to this). */
public interface PayWithDollarBankTransferDialogFragmentInjector {
  void injectPayWithDollarBankTransferDialogFragment(PayWithDollarBankTransferDialogFragment instance);
}
