package app.di;

import app.data.dao.UserWalletDao;

import app.provider.Provider;
import app.util.ProviderUtil;
import com.beldavik.android.data.AppDatabase;

/**
 * Needs a built AppDatabase; the DAO comes from DatabaseModule's shared instance.
 */
public abstract class ProvideUserWalletDao implements Provider {

    public static UserWalletDao provide(AppDatabase database) {
        return ProviderUtil.get(DatabaseModule.instance.provideUserWalletDao(database));
    }
}
