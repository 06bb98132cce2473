/*
 * Gets a BankDao from the given AppDatabase through DatabaseModule.INSTANCE.provideBankDao and
 * throws NullPointerException if the result is null.
 */
package app.di;

import app.data.dao.BankDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.beldavik.android.data.AppDatabase;

public abstract class ProvideBankDao implements Factory {

    public static BankDao provide(AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideBankDao(database));
    }
}
