package app.di;

import app.data.dao.NotificationDao2;

import app.provider.Provider;
import app.util.ProviderUtil;
import com.beldavik.android.data.AppDatabase;

/**
 * Needs a built AppDatabase; the DAO comes from DatabaseModule's shared instance.
 */
public abstract class ProvideNotificationDao2 implements Provider {

    public static NotificationDao2 provide(AppDatabase database) {
        return ProviderUtil.get(DatabaseModule.instance.provideNotificationDao2(database));
    }
}
