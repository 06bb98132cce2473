package app.di;

import android.content.Context;
import com.beldavik.android.data.AppDatabase;

public abstract class DatabaseProvider implements br.a_2 {
  /**
   * Static on an abstract class; the database comes from DatabaseModule.INSTANCE.
   */
  public static AppDatabase provide(Context context) {
    return kp.b_2.d(DatabaseModule.INSTANCE.provideDatabase(context));
  }
}
