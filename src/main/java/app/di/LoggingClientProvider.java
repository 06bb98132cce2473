package app.di;

public abstract class LoggingClientProvider implements br.a_2 {
  /**
   * Builds a client from the logging interceptor alone, with no device or auth interceptor.
   */
  public static yu.z_2 provide(nv.a_2 httpLoggingInterceptor) {
    return kp.b_2.d(NetworkModule.INSTANCE.createLoggingClient(httpLoggingInterceptor));
  }
}
