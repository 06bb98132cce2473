package app.di;

import app.data.dao.BankDao;

import app.provider.Provider;
import app.util.ProviderUtil;
import com.beldavik.android.data.AppDatabase;

/**
 * Needs a built AppDatabase; the DAO comes from DatabaseModule.
 */
public abstract class ProvideBankDao implements Provider {

    public static BankDao provide(AppDatabase database) {
        return ProviderUtil.get(DatabaseModule.instance.provideBankDao(database));
    }
}
