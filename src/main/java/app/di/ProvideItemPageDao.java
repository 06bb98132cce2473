/*
 * Gets an ItemPageDao from the given AppDatabase through
 * DatabaseModule.INSTANCE.provideItemPageDao and throws NullPointerException if the result is
 * null.
 */
package app.di;

import app.data.dao.ItemPageDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.beldavik.android.data.AppDatabase;

public abstract class ProvideItemPageDao implements Factory {

    public static ItemPageDao provide(AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideItemPageDao(database));
    }
}
