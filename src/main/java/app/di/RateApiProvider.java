/*
 * Creates the RateApi from the given Retrofit through provideRateService, rejecting a null result
 * with NullPointerException.
 */
package app.di;

import app.api.RateApi;
import retrofit2.Retrofit;

public abstract class RateApiProvider implements dagger.internal.Factory {
  public static RateApi provide(Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceModule.instance.provideRateService(retrofit));
  }
}
