package app.di;

import app.api.AuthService;
import retrofit2.Retrofit;

public abstract class AuthServiceProvider implements br.a_2 {
  /**
   * Delegates to provideAuthServiceAlias on ServiceModule.INSTANCE.
   */
  public static AuthService provide(Retrofit retrofit) {
    return kp.b_2.d(ServiceModule.INSTANCE.provideAuthServiceAlias(retrofit));
  }
}
