/*
 * Gets the CustomEventDao from the given AppDatabase through the database module, throwing
 * NullPointerException if the module returns null.
 */
package app.di;

import app.data.dao.CustomEventDao;
import com.beldavik.android.data.AppDatabase;

public abstract class CustomEventDaoProvider implements dagger.internal.Factory {
  public static CustomEventDao provide(AppDatabase database) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.instance.provideCustomEventDao(database));
  }
}
