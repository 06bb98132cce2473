/*
 * Creates the HttpLoggingInterceptor through the network module with no inputs, rejecting a null
 * result.
 */
package app.di;

public abstract class LoggingInterceptorProvider implements dagger.internal.Factory {
  public static okhttp3.logging.HttpLoggingInterceptor provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createLoggingInterceptor());
  }
}
