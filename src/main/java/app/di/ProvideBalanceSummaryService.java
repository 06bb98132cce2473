/*
 * Gets a BalanceSummaryService from the given AppDatabase through
 * DatabaseModule.INSTANCE.provideBalanceSummaryService and throws NullPointerException if the
 * result is null.
 */
package app.di;

import app.data.dao.BalanceSummaryService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.beldavik.android.data.AppDatabase;

public abstract class ProvideBalanceSummaryService implements Factory {

    public static BalanceSummaryService provide(AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideBalanceSummaryService(database));
    }
}
