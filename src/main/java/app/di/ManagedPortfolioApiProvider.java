package app.di;

import app.api.ManagedPortfolioApi;
import retrofit2.Retrofit;

public abstract class ManagedPortfolioApiProvider implements br.a_2 {
  /**
   * Static on an abstract class, so callers never need an instance.
   */
  public static ManagedPortfolioApi provide(Retrofit retrofit) {
    return kp.b_2.d(ServiceModule.INSTANCE.provideManagedPortfolioService(retrofit));
  }
}
