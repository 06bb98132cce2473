/*
 * Builds a BalanceApi through ServiceModule.INSTANCE.provideUser21Service(retrofit) and throws
 * NullPointerException if that call returns null.
 */
package app.di;

import app.api.BalanceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public abstract class ProvideBalanceApi implements Factory {

    public static BalanceApi provide(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideUser21Service(retrofit));
    }
}
