package app.di;

import app.data.dao.NotificationDao;

import app.provider.Provider;
import app.util.ProviderUtil;
import com.beldavik.android.data.AppDatabase;

/**
 * Needs a built AppDatabase; the DAO comes from DatabaseModule's shared instance.
 */
public abstract class ProvideNotificationDao implements Provider {

    public static NotificationDao provide(AppDatabase database) {
        return ProviderUtil.get(DatabaseModule.instance.provideNotificationDao(database));
    }
}
