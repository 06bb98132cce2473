/*
 * Returns the UserPreferences that AppModule.INSTANCE.provideWorkManager builds for the given
 * Context, throwing NullPointerException if that result is null.
 */
package app.di;

import android.content.Context;

import app.preferences.UserPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideUserPreferences implements Factory {

    public static UserPreferences provide(Context context) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideWorkManager(context));
    }
}
