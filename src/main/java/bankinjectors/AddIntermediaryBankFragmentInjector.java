/*
 * A one-method contract: implementers inject the AddIntermediaryBankFragment instance passed to
 * injectAddIntermediaryBankFragment.
 */
package bankinjectors;

import com.beldavik.android.payment.banks.AddIntermediaryBankFragment;

public interface AddIntermediaryBankFragmentInjector {
    void injectAddIntermediaryBankFragment(AddIntermediaryBankFragment instance);
}
