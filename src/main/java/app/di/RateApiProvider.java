package app.di;

import app.api.RateApi;
import retrofit2.Retrofit;

public abstract class RateApiProvider implements br.a_2 {
  /**
   * Static on an abstract class, so callers never need an instance.
   */
  public static RateApi provide(Retrofit retrofit) {
    return kp.b_2.d(ServiceModule.INSTANCE.provideRateService(retrofit));
  }
}
