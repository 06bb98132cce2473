/*
 * Lets an implementing component fill NairaDollarPaymentDetailsFragment's dependencies through one
 * call.
 */
package paymentinjection;

import com.beldavik.android.payment.fragments.NairaDollarPaymentDetailsFragment;

public interface NairaDollarPaymentDetailsFragmentInjector {
    void injectFragment(NairaDollarPaymentDetailsFragment instance);
}
