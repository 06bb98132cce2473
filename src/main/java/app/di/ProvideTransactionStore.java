/*
 * Gets a TransactionStore from the given AppDatabase through
 * DatabaseModule.INSTANCE.provideTransactionStore and throws NullPointerException if the result is
 * null.
 */
package app.di;

import app.data.dao.TransactionStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.beldavik.android.data.AppDatabase;

public abstract class ProvideTransactionStore implements Factory {

    public static TransactionStore provide(AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideTransactionStore(database));
    }
}
