/*
 * Gets a CacheDao from the given AppDatabase through DatabaseModule.INSTANCE.provideCacheDao and
 * throws NullPointerException if the result is null.
 */
package app.di;

import app.data.dao.CacheDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.beldavik.android.data.AppDatabase;

public abstract class ProvideCacheDao implements Factory {

    public static CacheDao provide(AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideCacheDao(database));
    }
}
