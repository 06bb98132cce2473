/*
 * Creates the InvestmentApi from the given Retrofit through provideInvestmentService, rejecting a
 * null result with NullPointerException.
 */
package app.di;

import app.api.InvestmentApi;
import retrofit2.Retrofit;

public abstract class InvestmentApiProvider implements dagger.internal.Factory {
  public static InvestmentApi provide(Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceModule.instance.provideInvestmentService(retrofit));
  }
}
