package app.di;

public abstract class LoggingInterceptorProvider implements br.a_2 {
  /**
   * Takes no inputs, so the interceptor comes entirely from NetworkModule.INSTANCE.
   */
  public static nv.a_2 provide() {
    return kp.b_2.d(NetworkModule.INSTANCE.createLoggingInterceptor());
  }
}
