/*
 * Builds an AtomicClient through ServiceModule.INSTANCE.provideAtomicService(retrofit) and throws
 * NullPointerException if that call returns null.
 */
package app.di;

import app.api.AtomicClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public abstract class ProvideAtomicClient implements Factory {

    public static AtomicClient provide(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideAtomicService(retrofit));
    }
}
