/*
 * A one-method contract: implementers inject the BanksFragment passed to injectBanksFragment.
 */
package bankfragments;

import com.beldavik.android.user.transactions.banks.fragments.BanksFragment;

/**
 * Injector interface for BanksFragment.
 */
public interface BanksFragmentInjector {
    void injectBanksFragment(BanksFragment fragment);
}
