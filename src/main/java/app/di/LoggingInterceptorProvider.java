package app.di;

public abstract class LoggingInterceptorProvider implements dagger.internal.Factory {
  /**
   * Takes no inputs, so the interceptor comes entirely from NetworkModule.INSTANCE.
   */
  public static nv.a_2 provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createLoggingInterceptor());
  }
}
