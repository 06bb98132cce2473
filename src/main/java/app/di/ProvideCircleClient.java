/*
 * Builds a CircleClient through ServiceModule.INSTANCE.provideCircleService(retrofit) and throws
 * NullPointerException if that call returns null.
 */
package app.di;

import app.api.CircleClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public abstract class ProvideCircleClient implements Factory {

    public static CircleClient provide(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideCircleService(retrofit));
    }
}
