/*
 * Gets a PlanGroupStore from the given AppDatabase through
 * DatabaseModule.INSTANCE.providePlanGroupStore and throws NullPointerException if the result is
 * null.
 */
package app.di;

import app.data.dao.PlanGroupStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.beldavik.android.data.AppDatabase;

public abstract class ProvidePlanGroupStore implements Factory {

    public static PlanGroupStore provide(AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providePlanGroupStore(database));
    }
}
