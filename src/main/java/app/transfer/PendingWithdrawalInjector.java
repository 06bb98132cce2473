/*
 * Declares one method through which a PendingWithdrawalIntentFragment instance receives its
 * injected members.
 */
package app.transfer;

import com.beldavik.android.stash.transfer.PendingWithdrawalIntentFragment;

/**
 * Injector interface for PendingWithdrawalIntentFragment.
 */
public interface PendingWithdrawalInjector {
    void injectPendingWithdrawalIntentFragment(PendingWithdrawalIntentFragment fragment);
}
