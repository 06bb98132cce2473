package app.di;

import retrofit2.Retrofit;

public abstract class DashboardRetrofitProvider implements dagger.internal.Factory {
  /**
   * Takes any yu.z_2 client, so the caller decides which client is passed.
   */
  public static Retrofit provide(yu.z_2 okHttpClient) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createDashboardRetrofit(okHttpClient));
  }
}
