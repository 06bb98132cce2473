/*
 * Gets an AuthService for the given Retrofit through provideAuthServiceAlias, rejecting a null
 * result with NullPointerException.
 */
package app.di;

import app.api.AuthService;
import retrofit2.Retrofit;

public abstract class AuthServiceProvider implements dagger.internal.Factory {
  public static AuthService provide(Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceModule.instance.provideAuthServiceAlias(retrofit));
  }
}
