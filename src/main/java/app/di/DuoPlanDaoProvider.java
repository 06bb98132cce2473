package app.di;

import app.data.dao.DuoPlanDao;
import com.beldavik.android.data.AppDatabase;

public abstract class DuoPlanDaoProvider implements br.a_2 {
  /**
   * Static on an abstract class; the DAO comes from DatabaseModule.INSTANCE.
   */
  public static DuoPlanDao provide(AppDatabase database) {
    return kp.b_2.d(DatabaseModule.INSTANCE.provideDuoPlanDao(database));
  }
}
