/*
 * Builds a Bank3Service through ServiceModule.INSTANCE.provideBank3Service(retrofit) and throws
 * NullPointerException if that call returns null.
 */
package app.di;

import app.api.Bank3Service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public abstract class ProvideBank3Service implements Factory {

    public static Bank3Service provide(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideBank3Service(retrofit));
    }
}
