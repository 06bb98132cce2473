package app.di;

import app.data.dao.CircleInviteDao;
import com.beldavik.android.data.AppDatabase;

public abstract class CircleInviteDaoProvider implements br.a_2 {
  /**
   * Static on an abstract class; the DAO comes from DatabaseModule.INSTANCE.
   */
  public static CircleInviteDao provide(AppDatabase database) {
    return kp.b_2.d(DatabaseModule.INSTANCE.provideCircleInviteDao(database));
  }
}
