/*
 * A one-method contract: implementers inject the BankDetailsBottomSheetFragment instance passed to
 * injectBankDetailsBottomSheetFragment.
 */
package bankinjectors;

import com.beldavik.android.payment.banks.BankDetailsBottomSheetFragment;

public interface BankDetailsBottomSheetFragmentInjector {
    void injectBankDetailsBottomSheetFragment(BankDetailsBottomSheetFragment instance);
}
