/*
 * Gets a UserDao from the given AppDatabase through DatabaseModule.INSTANCE.provideUserDao and
 * throws NullPointerException if the result is null.
 */
package app.di;

import app.data.dao.UserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.beldavik.android.data.AppDatabase;

public abstract class ProvideUserDao implements Factory {

    public static UserDao provide(AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideUserDao(database));
    }
}
