/*
 * A one-method contract: implementers inject the AddLinkedBankActivity passed to
 * injectAddLinkedBankActivity.
 */
package bankinjectors;

import com.beldavik.android.payment.banks.AddLinkedBankActivity;

public interface AddLinkedBankActivityInjector {
    void injectAddLinkedBankActivity(AddLinkedBankActivity instance);
}
