/*
 * Builds a CardClient through ServiceModule.INSTANCE.provideCardService(retrofit) and throws
 * NullPointerException if that call returns null.
 */
package app.di;

import app.api.CardClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public abstract class ProvideCardClient implements Factory {

    public static CardClient provide(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideCardService(retrofit));
    }
}
