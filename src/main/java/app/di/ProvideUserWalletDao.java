/*
 * Gets a UserWalletDao from the given AppDatabase through
 * DatabaseModule.INSTANCE.provideUserWalletDao and throws NullPointerException if the result is
 * null.
 */
package app.di;

import app.data.dao.UserWalletDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.beldavik.android.data.AppDatabase;

public abstract class ProvideUserWalletDao implements Factory {

    public static UserWalletDao provide(AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideUserWalletDao(database));
    }
}
