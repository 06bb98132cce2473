package app.di;

import resource.DeviceHeaderInterceptor;

public abstract class ApiVersionClientProvider implements dagger.internal.Factory {
  /**
   * Takes the device header and logging interceptors, but no auth interceptor.
   */
  public static yu.z_2 provide(DeviceHeaderInterceptor deviceHeaderInterceptor,
      nv.a_2 httpLoggingInterceptor) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createApiVersionClient(deviceHeaderInterceptor, httpLoggingInterceptor));
  }
}
