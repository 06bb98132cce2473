/*
 * Gets a UserTriggerDao from the given AppDatabase through
 * DatabaseModule.INSTANCE.provideUserTriggerDao and throws NullPointerException if the result is
 * null.
 */
package app.di;

import app.data.dao.UserTriggerDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.beldavik.android.data.AppDatabase;

public abstract class ProvideUserTriggerDao implements Factory {

    public static UserTriggerDao provide(AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideUserTriggerDao(database));
    }
}
