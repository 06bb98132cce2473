/*
 * Hands Dagger the notification paging DAO that DatabaseModule's provider builds from the given
 * app database.
 */
package app.di;

import app.data.dao.NotificationPagingDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.beldavik.android.data.AppDatabase;

public abstract class ProvideNotificationPagingDao implements Factory {

    public static NotificationPagingDao provide(AppDatabase database) {
        // If the module returns null, Dagger's check throws here, so the null never reaches the
        // class that asked for the DAO.
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideNotificationPagingDao(database));
    }
}
