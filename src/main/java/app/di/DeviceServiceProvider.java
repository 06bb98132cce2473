package app.di;

import app.data.dao.DeviceService;
import com.beldavik.android.data.AppDatabase;

public abstract class DeviceServiceProvider implements br.a_2 {
  /**
   * Returns DeviceService, though the module method is named provideDeviceDao.
   */
  public static DeviceService provide(AppDatabase database) {
    return kp.b_2.d(DatabaseModule.INSTANCE.provideDeviceDao(database));
  }
}
