/*
 * Builds a UserApi through ServiceModule.INSTANCE.provideUserService(retrofit) and throws
 * NullPointerException if that call returns null.
 */
package app.di;

import app.api.UserApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public abstract class ProvideUserApi implements Factory {

    public static UserApi provide(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideUserService(retrofit));
    }
}
