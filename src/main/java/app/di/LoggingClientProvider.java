/*
 * Builds an OkHttpClient around the given HttpLoggingInterceptor through the network module,
 * throwing NullPointerException on a null result.
 */
package app.di;

public abstract class LoggingClientProvider implements dagger.internal.Factory {
  public static okhttp3.OkHttpClient provide(okhttp3.logging.HttpLoggingInterceptor httpLoggingInterceptor) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createLoggingClient(httpLoggingInterceptor));
  }
}
