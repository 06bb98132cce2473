/*
 * Gets the DuoPlanDao from the given AppDatabase through the database module, throwing
 * NullPointerException if it returns null.
 */
package app.di;

import app.data.dao.DuoPlanDao;
import com.beldavik.android.data.AppDatabase;

public abstract class DuoPlanDaoProvider implements dagger.internal.Factory {
  public static DuoPlanDao provide(AppDatabase database) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.instance.provideDuoPlanDao(database));
  }
}
