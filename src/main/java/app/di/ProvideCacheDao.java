package app.di;

import app.data.dao.CacheDao;

import app.provider.Provider;
import app.util.ProviderUtil;
import com.beldavik.android.data.AppDatabase;

/**
 * Needs a built AppDatabase; the DAO comes from DatabaseModule.
 */
public abstract class ProvideCacheDao implements Provider {

    public static CacheDao provide(AppDatabase database) {
        return ProviderUtil.get(DatabaseModule.instance.provideCacheDao(database));
    }
}
