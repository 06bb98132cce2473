package app.di;

import app.data.dao.TransactionDao;

import app.provider.Provider;
import app.util.ProviderUtil;
import com.beldavik.android.data.AppDatabase;

/**
 * Needs a built AppDatabase; the DAO comes from DatabaseModule's shared instance.
 */
public abstract class ProvideTransactionDao implements Provider {

    public static TransactionDao provide(AppDatabase database) {
        return ProviderUtil.get(DatabaseModule.instance.provideTransactionDao(database));
    }
}
