package app.di;

import app.data.dao.MutualFundDao;
import com.beldavik.android.data.AppDatabase;

public abstract class MutualFundDaoProvider implements br.a_2 {
  /**
   * Static on an abstract class; the DAO comes from DatabaseModule.INSTANCE.
   */
  public static MutualFundDao provide(AppDatabase database) {
    return kp.b_2.d(DatabaseModule.INSTANCE.provideMutualFundDao(database));
  }
}
