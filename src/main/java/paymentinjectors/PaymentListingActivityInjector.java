/*
 * Lets an implementing component fill PaymentListingActivity's dependencies in one call.
 */
package paymentinjectors;

import com.beldavik.android.payment.PaymentListingActivity;

public interface PaymentListingActivityInjector {
    void injectPaymentListingActivity(PaymentListingActivity instance);
}
