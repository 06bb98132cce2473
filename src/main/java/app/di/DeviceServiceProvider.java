/*
 * Returns a DeviceService obtained from provideDeviceDao on the given AppDatabase, throwing
 * NullPointerException if the module yields null.
 */
package app.di;

import app.data.dao.DeviceService;
import com.beldavik.android.data.AppDatabase;

public abstract class DeviceServiceProvider implements dagger.internal.Factory {
  public static DeviceService provide(AppDatabase database) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.instance.provideDeviceDao(database));
  }
}
