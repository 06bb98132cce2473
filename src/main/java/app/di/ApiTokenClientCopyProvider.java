package app.di;

import resource.AuthInterceptor;
import resource.DeviceHeaderInterceptor;

public abstract class ApiTokenClientCopyProvider implements dagger.internal.Factory {
  /**
   * Same inputs as ApiTokenClientProvider, but builds through createApiTokenClientCopy instead.
   */
  public static yu.z_2 provide(DeviceHeaderInterceptor deviceHeaderInterceptor,
      AuthInterceptor authInterceptor, nv.a_2 httpLoggingInterceptor) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createApiTokenClientCopy(deviceHeaderInterceptor, authInterceptor, httpLoggingInterceptor));
  }
}
