/*
 * Builds a DuoApi through ServiceModule.INSTANCE.provideDuoService(retrofit) and throws
 * NullPointerException if that call returns null.
 */
package app.di;

import app.api.DuoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public abstract class ProvideDuoApi implements Factory {

    public static DuoApi provide(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideDuoService(retrofit));
    }
}
