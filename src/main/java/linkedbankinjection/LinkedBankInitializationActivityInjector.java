/*
 * One call through which a component fills an existing LinkedBankInitializationActivity's
 * dependencies.
 */
package linkedbankinjection;

import com.beldavik.android.payment.banks.createLinkedBank.LinkedBankInitializationActivity;

public interface LinkedBankInitializationActivityInjector {
    void injectActivity(LinkedBankInitializationActivity instance);
}
