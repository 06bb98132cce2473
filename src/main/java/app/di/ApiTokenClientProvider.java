/*
 * Builds an OkHttpClient by passing the device-header, auth and logging interceptors to
 * createApiTokenClient, and throws NullPointerException if that returns null.
 */
package app.di;

import resource.AuthInterceptor;
import resource.DeviceHeaderInterceptor;

public abstract class ApiTokenClientProvider implements dagger.internal.Factory {
  public static okhttp3.OkHttpClient provide(DeviceHeaderInterceptor deviceHeaderInterceptor,
      AuthInterceptor authInterceptor, okhttp3.logging.HttpLoggingInterceptor httpLoggingInterceptor) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createApiTokenClient(deviceHeaderInterceptor, authInterceptor, httpLoggingInterceptor));
  }
}
