/*
 * Builds a WalletApi through ServiceModule.INSTANCE.provideStashService(retrofit) and throws
 * NullPointerException if that call returns null.
 */
package app.di;

import app.api.WalletApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public abstract class ProvideWalletApi implements Factory {

    public static WalletApi provide(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideStashService(retrofit));
    }
}
