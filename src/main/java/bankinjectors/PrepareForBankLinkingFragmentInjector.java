/*
 * A one-method contract: implementers inject the PrepareForBankLinkingFragment instance passed to
 * injectPrepareForBankLinkingFragment.
 */
package bankinjectors;

import com.beldavik.android.payment.banks.PrepareForBankLinkingFragment;

public interface PrepareForBankLinkingFragmentInjector {
    void injectPrepareForBankLinkingFragment(PrepareForBankLinkingFragment instance);
}
