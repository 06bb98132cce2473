/*
 * Gets a CachedListDao from the given AppDatabase through
 * DatabaseModule.INSTANCE.provideCachedListDao and throws NullPointerException if the result is
 * null.
 */
package app.di;

import app.data.dao.CachedListDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.beldavik.android.data.AppDatabase;

public abstract class ProvideCachedListDao implements Factory {

    public static CachedListDao provide(AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideCachedListDao(database));
    }
}
