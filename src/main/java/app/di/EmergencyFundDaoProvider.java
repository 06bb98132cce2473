package app.di;

import app.data.dao.EmergencyFundDao;
import com.beldavik.android.data.AppDatabase;

public abstract class EmergencyFundDaoProvider implements br.a_2 {
  /**
   * Static on an abstract class; the DAO comes from DatabaseModule.INSTANCE.
   */
  public static EmergencyFundDao provide(AppDatabase database) {
    return kp.b_2.d(DatabaseModule.INSTANCE.provideEmergencyFundDao(database));
  }
}
