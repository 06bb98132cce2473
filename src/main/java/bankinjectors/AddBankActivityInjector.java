/*
 * A one-method contract: implementers inject the AddBankActivity passed to injectAddBankActivity.
 */
package bankinjectors;

import com.beldavik.android.payment.banks.AddBankActivity;

public interface AddBankActivityInjector {
    void injectAddBankActivity(AddBankActivity instance);
}
