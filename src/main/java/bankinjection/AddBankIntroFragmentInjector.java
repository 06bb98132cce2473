/*
 * A one-method contract: implementers inject the AddBankIntroFragment passed to injectFragment.
 */
package bankinjection;

import com.beldavik.android.payment.banks.fragments.AddBankIntroFragment;

public interface AddBankIntroFragmentInjector {
    void injectFragment(AddBankIntroFragment instance);
}
