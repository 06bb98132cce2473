package app.di;

import app.api.InvestmentApi;
import retrofit2.Retrofit;

public abstract class InvestmentApiProvider implements br.a_2 {
  /**
   * Static on an abstract class, so callers never need an instance.
   */
  public static InvestmentApi provide(Retrofit retrofit) {
    return kp.b_2.d(ServiceModule.INSTANCE.provideInvestmentService(retrofit));
  }
}
