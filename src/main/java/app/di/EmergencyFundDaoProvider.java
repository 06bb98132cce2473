/*
 * Gets the EmergencyFundDao from the given AppDatabase through the database module, throwing
 * NullPointerException if the module returns null.
 */
package app.di;

import app.data.dao.EmergencyFundDao;
import com.beldavik.android.data.AppDatabase;

public abstract class EmergencyFundDaoProvider implements dagger.internal.Factory {
  public static EmergencyFundDao provide(AppDatabase database) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.instance.provideEmergencyFundDao(database));
  }
}
