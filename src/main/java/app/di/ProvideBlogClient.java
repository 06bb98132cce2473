/*
 * Builds a BlogClient through ServiceModule.INSTANCE.provideBlogService(retrofit) and throws
 * NullPointerException if that call returns null.
 */
package app.di;

import app.api.BlogClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public abstract class ProvideBlogClient implements Factory {

    public static BlogClient provide(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideBlogService(retrofit));
    }
}
