package app.di;

import resource.AuthInterceptor;
import resource.DeviceHeaderInterceptor;

public abstract class ApiTokenClientAltProvider implements br.a_2 {
  /**
   * Same inputs as ApiTokenClientProvider, but builds through createApiTokenClientAlt instead.
   */
  public static yu.z_2 provide(DeviceHeaderInterceptor deviceHeaderInterceptor,
      AuthInterceptor authInterceptor, nv.a_2 httpLoggingInterceptor) {
    return kp.b_2.d(NetworkModule.INSTANCE.createApiTokenClientAlt(deviceHeaderInterceptor, authInterceptor, httpLoggingInterceptor));
  }
}
