package app.di;

import app.data.dao.TransactionPagingDao;

import app.provider.Provider;
import app.util.ProviderUtil;
import com.beldavik.android.data.AppDatabase;

/**
 * Needs a built AppDatabase; the DAO comes from DatabaseModule's shared instance.
 */
public abstract class ProvideTransactionPagingDao implements Provider {

    public static TransactionPagingDao provide(AppDatabase database) {
        return ProviderUtil.get(DatabaseModule.instance.provideTransactionPagingDao(database));
    }
}
