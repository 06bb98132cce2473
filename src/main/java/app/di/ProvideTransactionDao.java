/*
 * Gets a TransactionDao from the given AppDatabase through
 * DatabaseModule.INSTANCE.provideTransactionDao and throws NullPointerException if the result is
 * null.
 */
package app.di;

import app.data.dao.TransactionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.beldavik.android.data.AppDatabase;

public abstract class ProvideTransactionDao implements Factory {

    public static TransactionDao provide(AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideTransactionDao(database));
    }
}
