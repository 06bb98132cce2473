/*
 * Gets a CircleDao from the given AppDatabase through DatabaseModule.INSTANCE.provideCircleDao and
 * throws NullPointerException if the result is null.
 */
package app.di;

import app.data.dao.CircleDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.beldavik.android.data.AppDatabase;

public abstract class ProvideCircleDao implements Factory {

    public static CircleDao provide(AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideCircleDao(database));
    }
}
