/*
 * Builds a TriggerApi through ServiceModule.INSTANCE.provideTriggerService(retrofit) and throws
 * NullPointerException if that call returns null.
 */
package app.di;

import app.api.TriggerApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public abstract class ProvideTriggerApi implements Factory {

    public static TriggerApi provide(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideTriggerService(retrofit));
    }
}
