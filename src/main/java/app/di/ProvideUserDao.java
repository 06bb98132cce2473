package app.di;

import app.data.dao.UserDao;

import app.provider.Provider;
import app.util.ProviderUtil;
import com.beldavik.android.data.AppDatabase;

/**
 * Needs a built AppDatabase; the DAO comes from DatabaseModule.
 */
public abstract class ProvideUserDao implements Provider {

    public static UserDao provide(AppDatabase database) {
        return ProviderUtil.get(DatabaseModule.instance.provideUserDao(database));
    }
}
