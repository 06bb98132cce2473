package app.di;

import resource.AuthInterceptor;
import resource.DeviceHeaderInterceptor;

public abstract class ApiTokenClientCopyProvider implements br.a_2 {
  /**
   * Same inputs as ApiTokenClientProvider, but builds through createApiTokenClientCopy instead.
   */
  public static yu.z_2 provide(DeviceHeaderInterceptor deviceHeaderInterceptor,
      AuthInterceptor authInterceptor, nv.a_2 httpLoggingInterceptor) {
    return kp.b_2.d(NetworkModule.INSTANCE.createApiTokenClientCopy(deviceHeaderInterceptor, authInterceptor, httpLoggingInterceptor));
  }
}
