/*
 * Builds a BloomNoteService through ServiceModule.INSTANCE.provideBloomNoteService(retrofit) and
 * throws NullPointerException if that call returns a null value.
 */
package app.di;

import app.api.BloomNoteService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public abstract class ProvideBloomNoteService implements Factory {

    public static BloomNoteService provide(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideBloomNoteService(retrofit));
    }
}
