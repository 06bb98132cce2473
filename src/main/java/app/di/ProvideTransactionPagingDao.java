/*
 * Gets a TransactionPagingDao from the given AppDatabase through
 * DatabaseModule.INSTANCE.provideTransactionPagingDao and throws NullPointerException if the
 * result is null.
 */
package app.di;

import app.data.dao.TransactionPagingDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.beldavik.android.data.AppDatabase;

public abstract class ProvideTransactionPagingDao implements Factory {

    public static TransactionPagingDao provide(AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideTransactionPagingDao(database));
    }
}
