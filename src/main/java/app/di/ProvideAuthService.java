/*
 * Builds an AuthService through ServiceModule.INSTANCE.provideAuthService(retrofit) and throws
 * NullPointerException if that call returns null.
 */
package app.di;

import app.api.AuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public abstract class ProvideAuthService implements Factory {

    public static AuthService provide(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideAuthService(retrofit));
    }
}
