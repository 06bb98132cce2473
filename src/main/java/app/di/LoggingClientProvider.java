package app.di;

public abstract class LoggingClientProvider implements dagger.internal.Factory {
  /**
   * Builds a client from the logging interceptor alone, with no device or auth interceptor.
   */
  public static yu.z_2 provide(nv.a_2 httpLoggingInterceptor) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createLoggingClient(httpLoggingInterceptor));
  }
}
