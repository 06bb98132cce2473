/*
 * Lets an implementing component fill AddPaymentTypeFragment's dependencies in one call.
 */
package paymentinjection;

import com.beldavik.android.payment.fragments.AddPaymentTypeFragment;

public interface AddPaymentTypeFragmentInjector {
    void injectFragment(AddPaymentTypeFragment instance);
}
