/*
 * Gets an IndexDao from the given AppDatabase through DatabaseModule.INSTANCE.provideIndexDao and
 * throws NullPointerException if the result is null.
 */
package app.di;

import app.data.dao.IndexDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.beldavik.android.data.AppDatabase;

public abstract class ProvideIndexDao implements Factory {

    public static IndexDao provide(AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideIndexDao(database));
    }
}
