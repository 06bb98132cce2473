/*
 * Gets a MediaCache for the given Context through AppModule.INSTANCE.provideMediaCache and throws
 * NullPointerException if the result is null.
 */
package app.di;

import android.content.Context;

import app.media.MediaCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideMediaCache implements Factory {

    public static MediaCache provide(Context context) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMediaCache(context));
    }
}
