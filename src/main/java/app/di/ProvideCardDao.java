package app.di;

import app.data.dao.CardDao;

import app.provider.Provider;
import app.util.ProviderUtil;
import com.beldavik.android.data.AppDatabase;

/**
 * Needs a built AppDatabase; the DAO comes from DatabaseModule.
 */
public abstract class ProvideCardDao implements Provider {

    public static CardDao provide(AppDatabase database) {
        return ProviderUtil.get(DatabaseModule.instance.provideCardDao(database));
    }
}
