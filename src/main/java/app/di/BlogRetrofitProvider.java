package app.di;

import retrofit2.Retrofit;

public abstract class BlogRetrofitProvider implements dagger.internal.Factory {
  /**
   * Takes any okhttp3.OkHttpClient client, so the caller decides which client is passed.
   */
  public static Retrofit provide(okhttp3.OkHttpClient okHttpClient) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createBlogRetrofit(okHttpClient));
  }
}
