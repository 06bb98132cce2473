/*
 * Builds a WithdrawalApi through ServiceModule.INSTANCE.provideWithdrawalService(retrofit) and
 * throws NullPointerException if that call returns a null value.
 */
package app.di;

import app.api.WithdrawalApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public abstract class ProvideWithdrawalApi implements Factory {

    public static WithdrawalApi provide(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideWithdrawalService(retrofit));
    }
}
