package app.di;

import app.data.dao.ManagedPortfolioService;
import com.beldavik.android.data.AppDatabase;

public abstract class ManagedPortfolioServiceProvider implements br.a_2 {
  /**
   * Returns ManagedPortfolioService, though the module method is named provideManagedPortfolioDao.
   */
  public static ManagedPortfolioService provide(AppDatabase database) {
    return kp.b_2.d(DatabaseModule.INSTANCE.provideManagedPortfolioDao(database));
  }
}
