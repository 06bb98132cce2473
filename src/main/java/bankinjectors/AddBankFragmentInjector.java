/*
 * A one-method contract: implementers inject the AddBankFragment passed to injectAddBankFragment.
 */
package bankinjectors;

import com.beldavik.android.payment.banks.AddBankFragment;

public interface AddBankFragmentInjector {
    void injectAddBankFragment(AddBankFragment instance);
}
