package app.di;

import resource.DeviceHeaderInterceptor;

public abstract class ApiVersionClientProvider implements br.a_2 {
  /**
   * Takes the device header and logging interceptors, but no auth interceptor.
   */
  public static yu.z_2 provide(DeviceHeaderInterceptor deviceHeaderInterceptor,
      nv.a_2 httpLoggingInterceptor) {
    return kp.b_2.d(NetworkModule.INSTANCE.createApiVersionClient(deviceHeaderInterceptor, httpLoggingInterceptor));
  }
}
