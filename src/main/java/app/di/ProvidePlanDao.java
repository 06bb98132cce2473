/*
 * Gets a PlanDao from the given AppDatabase through DatabaseModule.INSTANCE.providePlanDao and
 * throws NullPointerException if the result is null.
 */
package app.di;

import app.data.dao.PlanDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.beldavik.android.data.AppDatabase;

public abstract class ProvidePlanDao implements Factory {

    public static PlanDao provide(AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providePlanDao(database));
    }
}
