/*
 * Builds a BvnApi through ServiceModule.INSTANCE.provideBvnService(retrofit) and throws
 * NullPointerException if that call returns null.
 */
package app.di;

import app.api.BvnApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public abstract class ProvideBvnApi implements Factory {

    public static BvnApi provide(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideBvnService(retrofit));
    }
}
