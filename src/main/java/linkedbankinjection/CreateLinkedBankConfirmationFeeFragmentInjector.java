/*
 * One call a component implements to fill an existing CreateLinkedBankConfirmationFeeFragment's
 * dependencies.
 */
package linkedbankinjection;

import com.beldavik.android.payment.banks.createLinkedBank.CreateLinkedBankConfirmationFeeFragment;

public interface CreateLinkedBankConfirmationFeeFragmentInjector {
    void injectFragment(CreateLinkedBankConfirmationFeeFragment instance);
}
