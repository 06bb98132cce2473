/*
 * Returns a SavingsStore obtained from provideSavingsDao on the given AppDatabase, throwing
 * NullPointerException if the module yields null.
 */
package app.di;

import app.data.dao.SavingsStore;
import com.beldavik.android.data.AppDatabase;

public abstract class SavingsStoreProvider implements dagger.internal.Factory {
  public static SavingsStore provide(AppDatabase database) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.instance.provideSavingsDao(database));
  }
}
