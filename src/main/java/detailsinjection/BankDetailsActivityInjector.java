/*
 * One method receives a BankDetailsActivity; the interface keeps no state and returns nothing.
 */
package detailsinjection;

import com.beldavik.android.user.transactions.details.BankDetailsActivity;

/**
 * Injector interface for BankDetailsActivity.
 */
public interface BankDetailsActivityInjector {
    void injectBankDetailsActivity(BankDetailsActivity activity);
}
