/*
 * Gets a CircleBalanceDao from the given AppDatabase through
 * DatabaseModule.INSTANCE.provideCircleBalanceDao and throws NullPointerException if the result is
 * null.
 */
package app.di;

import app.data.dao.CircleBalanceDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.beldavik.android.data.AppDatabase;

public abstract class ProvideCircleBalanceDao implements Factory {

    public static CircleBalanceDao provide(AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideCircleBalanceDao(database));
    }
}
