package app.di;

import app.data.dao.ItemPageDao;

import app.provider.Provider;
import app.util.ProviderUtil;
import com.beldavik.android.data.AppDatabase;

/**
 * Needs a built AppDatabase; the DAO comes from DatabaseModule.
 */
public abstract class ProvideItemPageDao implements Provider {

    public static ItemPageDao provide(AppDatabase database) {
        return ProviderUtil.get(DatabaseModule.instance.provideItemPageDao(database));
    }
}
