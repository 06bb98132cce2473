/*
 * Lets an implementing component fill PaymentDetailsActivity's dependencies in one call.
 */
package paymentinjectors;

import com.beldavik.android.payment.PaymentDetailsActivity;

public interface PaymentDetailsActivityInjector {
    void injectPaymentDetailsActivity(PaymentDetailsActivity instance);
}
