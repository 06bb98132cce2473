/*
 * Its single method receives the AddCardDialogFragment to inject and returns nothing.
 */
package cardinjection;

import com.beldavik.android.payment.cards.AddCardDialogFragment;

/**
 * Injector interface for AddCardDialogFragment.
 */
public interface AddCardDialogFragmentInjector {
    void injectFragment(AddCardDialogFragment fragment);
}
