/*
 * Builds a BankClient through ServiceModule.INSTANCE.provideBankService(retrofit) and throws
 * NullPointerException if that call returns null.
 */
package app.di;

import app.api.BankClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public abstract class ProvideBankClient implements Factory {

    public static BankClient provide(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideBankService(retrofit));
    }
}
