/*
 * Gets the CircleInviteDao from the given AppDatabase through the database module, throwing
 * NullPointerException if the module returns null.
 */
package app.di;

import app.data.dao.CircleInviteDao;
import com.beldavik.android.data.AppDatabase;

public abstract class CircleInviteDaoProvider implements dagger.internal.Factory {
  public static CircleInviteDao provide(AppDatabase database) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.instance.provideCircleInviteDao(database));
  }
}
