/*
 * Builds an AccountApi through ServiceModule.INSTANCE.provideUser3Service(retrofit) and throws
 * NullPointerException if that call returns null.
 */
package app.di;

import app.api.AccountApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public abstract class ProvideAccountApi implements Factory {

    public static AccountApi provide(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideUser3Service(retrofit));
    }
}
