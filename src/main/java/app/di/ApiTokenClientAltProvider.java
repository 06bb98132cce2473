package app.di;

import resource.AuthInterceptor;
import resource.DeviceHeaderInterceptor;

public abstract class ApiTokenClientAltProvider implements dagger.internal.Factory {
  /**
   * Same inputs as ApiTokenClientProvider, but builds through createApiTokenClientAlt instead.
   */
  public static yu.z_2 provide(DeviceHeaderInterceptor deviceHeaderInterceptor,
      AuthInterceptor authInterceptor, nv.a_2 httpLoggingInterceptor) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createApiTokenClientAlt(deviceHeaderInterceptor, authInterceptor, httpLoggingInterceptor));
  }
}
