/*
 * Gets a PodPlanService from the given AppDatabase through
 * DatabaseModule.INSTANCE.providePodPlanService and throws NullPointerException if the result is
 * null.
 */
package app.di;

import app.data.dao.PodPlanService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.beldavik.android.data.AppDatabase;

public abstract class ProvidePodPlanService implements Factory {

    public static PodPlanService provide(AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providePodPlanService(database));
    }
}
