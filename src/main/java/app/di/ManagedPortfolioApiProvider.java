/*
 * Creates the ManagedPortfolioApi from the given Retrofit through provideManagedPortfolioService,
 * rejecting a null result with NullPointerException.
 */
package app.di;

import app.api.ManagedPortfolioApi;
import retrofit2.Retrofit;

public abstract class ManagedPortfolioApiProvider implements dagger.internal.Factory {
  public static ManagedPortfolioApi provide(Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceModule.instance.provideManagedPortfolioService(retrofit));
  }
}
