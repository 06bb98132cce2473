/*
 * Lets an implementing component fill ChooseLinkableBankFragment's dependencies in one call.
 */
package paymentinjection;

import com.beldavik.android.payment.fragments.ChooseLinkableBankFragment;

public interface ChooseLinkableBankFragmentInjector {
    void injectFragment(ChooseLinkableBankFragment instance);
}
