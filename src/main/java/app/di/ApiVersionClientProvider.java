/*
 * Builds an OkHttpClient from the device-header and logging interceptors through
 * createApiVersionClient, throwing NullPointerException if the network module returns null.
 */
package app.di;

import resource.DeviceHeaderInterceptor;

public abstract class ApiVersionClientProvider implements dagger.internal.Factory {
  public static okhttp3.OkHttpClient provide(DeviceHeaderInterceptor deviceHeaderInterceptor,
      okhttp3.logging.HttpLoggingInterceptor httpLoggingInterceptor) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createApiVersionClient(deviceHeaderInterceptor, httpLoggingInterceptor));
  }
}
