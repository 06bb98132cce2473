package app.di;

import resource.AuthInterceptor;
import resource.DeviceHeaderInterceptor;

public abstract class ApiTokenClientProvider implements dagger.internal.Factory {
  /**
   * Passes the device header, auth and logging interceptors to the module in the order received.
   */
  public static yu.z_2 provide(DeviceHeaderInterceptor deviceHeaderInterceptor,
      AuthInterceptor authInterceptor, nv.a_2 httpLoggingInterceptor) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createApiTokenClient(deviceHeaderInterceptor, authInterceptor, httpLoggingInterceptor));
  }
}
