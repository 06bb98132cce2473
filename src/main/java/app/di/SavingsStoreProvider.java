package app.di;

import app.data.dao.SavingsStore;
import com.beldavik.android.data.AppDatabase;

public abstract class SavingsStoreProvider implements br.a_2 {
  /**
   * Returns SavingsStore, though the module method is named provideSavingsDao.
   */
  public static SavingsStore provide(AppDatabase database) {
    return kp.b_2.d(DatabaseModule.INSTANCE.provideSavingsDao(database));
  }
}
