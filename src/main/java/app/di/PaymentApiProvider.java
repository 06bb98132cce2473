package app.di;

import app.api.PaymentApi;
import retrofit2.Retrofit;

public abstract class PaymentApiProvider implements br.a_2 {
  /**
   * Static on an abstract class, so callers never need an instance.
   */
  public static PaymentApi provide(Retrofit retrofit) {
    return kp.b_2.d(ServiceModule.INSTANCE.providePaymentService(retrofit));
  }
}
