package app.di;

import app.data.dao.DuoPlanDao;
import com.beldavik.android.data.AppDatabase;

public abstract class DuoPlanDaoProvider implements br.a_2 {
  /**
   * Static on an abstract class; the DAO comes from DatabaseModule.instance.
   */
  public static DuoPlanDao provide(AppDatabase database) {
    return kp.b_2.d(DatabaseModule.instance.provideDuoPlanDao(database));
  }
}
