/*
 * A one-method contract: implementers inject the AddBankIntroDialogFragment passed to
 * injectAddBankIntroDialogFragment.
 */
package bankinjectors;

import com.beldavik.android.payment.banks.AddBankIntroDialogFragment;

public interface AddBankIntroDialogFragmentInjector {
    void injectAddBankIntroDialogFragment(AddBankIntroDialogFragment instance);
}
