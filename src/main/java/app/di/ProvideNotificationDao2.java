package app.di;

import app.data.dao.NotificationDao2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.beldavik.android.data.AppDatabase;

/**
 * Needs a built AppDatabase; the DAO comes from DatabaseModule's shared instance.
 */
public abstract class ProvideNotificationDao2 implements Factory {

    public static NotificationDao2 provide(AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideNotificationDao2(database));
    }
}
