/*
 * Returns a ManagedPortfolioService obtained from provideManagedPortfolioDao on the given
 * AppDatabase, throwing NullPointerException if the module yields null.
 */
package app.di;

import app.data.dao.ManagedPortfolioService;
import com.beldavik.android.data.AppDatabase;

public abstract class ManagedPortfolioServiceProvider implements dagger.internal.Factory {
  public static ManagedPortfolioService provide(AppDatabase database) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.instance.provideManagedPortfolioDao(database));
  }
}
