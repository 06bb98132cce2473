package app.di;

import app.data.dao.CustomEventDao;
import com.beldavik.android.data.AppDatabase;

public abstract class CustomEventDaoProvider implements br.a_2 {
  /**
   * Static on an abstract class; the DAO comes from DatabaseModule.INSTANCE.
   */
  public static CustomEventDao provide(AppDatabase database) {
    return kp.b_2.d(DatabaseModule.INSTANCE.provideCustomEventDao(database));
  }
}
