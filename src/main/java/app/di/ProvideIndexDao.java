package app.di;

import app.data.dao.IndexDao;

import app.provider.Provider;
import app.util.ProviderUtil;
import com.beldavik.android.data.AppDatabase;

/**
 * Needs a built AppDatabase; the DAO comes from DatabaseModule.
 */
public abstract class ProvideIndexDao implements Provider {

    public static IndexDao provide(AppDatabase database) {
        return ProviderUtil.get(DatabaseModule.instance.provideIndexDao(database));
    }
}
