package app.di;

import app.api.MiscApi;
import retrofit2.Retrofit;

public abstract class MiscApiProvider implements br.a_2 {
  /**
   * Static on an abstract class, so callers never need an instance.
   */
  public static MiscApi provide(Retrofit retrofit) {
    return kp.b_2.d(ServiceModule.INSTANCE.provideMiscService(retrofit));
  }
}
