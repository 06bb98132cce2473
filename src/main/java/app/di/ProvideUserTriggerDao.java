package app.di;

import app.data.dao.UserTriggerDao;

import app.provider.Provider;
import app.util.ProviderUtil;
import com.beldavik.android.data.AppDatabase;

/**
 * Needs a built AppDatabase; the DAO comes from DatabaseModule's shared instance.
 */
public abstract class ProvideUserTriggerDao implements Provider {

    public static UserTriggerDao provide(AppDatabase database) {
        return ProviderUtil.get(DatabaseModule.instance.provideUserTriggerDao(database));
    }
}
