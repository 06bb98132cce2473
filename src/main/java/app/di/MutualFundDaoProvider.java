/*
 * Gets the MutualFundDao from the given AppDatabase through the database module, throwing
 * NullPointerException if the module returns null.
 */
package app.di;

import app.data.dao.MutualFundDao;
import com.beldavik.android.data.AppDatabase;

public abstract class MutualFundDaoProvider implements dagger.internal.Factory {
  public static MutualFundDao provide(AppDatabase database) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.instance.provideMutualFundDao(database));
  }
}
