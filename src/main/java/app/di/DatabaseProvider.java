/*
 * Builds the AppDatabase from an Android Context through the database module, rejecting a null
 * result with NullPointerException.
 */
package app.di;

import android.content.Context;
import com.beldavik.android.data.AppDatabase;

public abstract class DatabaseProvider implements dagger.internal.Factory {
  public static AppDatabase provide(Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.instance.provideDatabase(context));
  }
}
