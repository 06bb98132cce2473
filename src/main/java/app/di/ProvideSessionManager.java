/*
 * Gets a SessionManager for the given Context through AppModule.INSTANCE.provideSessionManager and
 * throws NullPointerException if the result is null.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.beldavik.android.data.models.SessionManager;

public abstract class ProvideSessionManager implements Factory {

    public static SessionManager provide(Context context) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSessionManager(context));
    }
}
