/*
 * Gets a RiskAppetiteDao from the given AppDatabase through
 * DatabaseModule.INSTANCE.provideRiskAppetiteDao and throws NullPointerException if the result is
 * null.
 */
package app.di;

import app.data.dao.RiskAppetiteDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.beldavik.android.data.AppDatabase;

public abstract class ProvideRiskAppetiteDao implements Factory {

    public static RiskAppetiteDao provide(AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideRiskAppetiteDao(database));
    }
}
