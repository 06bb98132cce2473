package app.di;

import app.data.dao.CachedListDao;

import app.provider.Provider;
import app.util.ProviderUtil;
import com.beldavik.android.data.AppDatabase;

/**
 * Needs a built AppDatabase; the DAO comes from DatabaseModule's shared instance.
 */
public abstract class ProvideCachedListDao implements Provider {

    public static CachedListDao provide(AppDatabase database) {
        return ProviderUtil.get(DatabaseModule.instance.provideCachedListDao(database));
    }
}
