/*
 * Gets a CardDao from the given AppDatabase through DatabaseModule.INSTANCE.provideCardDao and
 * throws NullPointerException if the result is null.
 */
package app.di;

import app.data.dao.CardDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.beldavik.android.data.AppDatabase;

public abstract class ProvideCardDao implements Factory {

    public static CardDao provide(AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideCardDao(database));
    }
}
