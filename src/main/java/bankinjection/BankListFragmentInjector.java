/*
 * A one-method contract: implementers inject the BankListFragment passed to injectFragment.
 */
package bankinjection;

import com.beldavik.android.payment.banks.fragments.BankListFragment;

public interface BankListFragmentInjector {
    void injectFragment(BankListFragment instance);
}
