/*
 * Gets a NotificationDao from the given AppDatabase through
 * DatabaseModule.INSTANCE.provideNotificationDao and throws NullPointerException if the result is
 * null.
 */
package app.di;

import app.data.dao.NotificationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.beldavik.android.data.AppDatabase;

public abstract class ProvideNotificationDao implements Factory {

    public static NotificationDao provide(AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideNotificationDao(database));
    }
}
