/*
 * One call a component implements to fill an already created
 * CreateLinkedBankPersonalInformationFragment's dependencies; it returns nothing.
 */
package linkedbankinjection;

import com.beldavik.android.payment.banks.createLinkedBank.CreateLinkedBankPersonalInformationFragment;

public interface CreateLinkedBankPersonalInformationFragmentInjector {
    void injectFragment(CreateLinkedBankPersonalInformationFragment instance);
}
