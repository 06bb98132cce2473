/*
 * Gets an InvestmentDao from the given AppDatabase through
 * DatabaseModule.INSTANCE.provideInvestmentDao and throws NullPointerException if the result is
 * null.
 */
package app.di;

import app.data.dao.InvestmentDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.beldavik.android.data.AppDatabase;

public abstract class ProvideInvestmentDao implements Factory {

    public static InvestmentDao provide(AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideInvestmentDao(database));
    }
}
