/*
 * Creates the PaymentApi from the given Retrofit through providePaymentService, rejecting a null
 * result with NullPointerException.
 */
package app.di;

import app.api.PaymentApi;
import retrofit2.Retrofit;

public abstract class PaymentApiProvider implements dagger.internal.Factory {
  public static PaymentApi provide(Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceModule.instance.providePaymentService(retrofit));
  }
}
