package app.di;

import app.data.dao.TransactionStore;

import app.provider.Provider;
import app.util.ProviderUtil;
import com.beldavik.android.data.AppDatabase;

/**
 * Needs a built AppDatabase; the store comes from DatabaseModule's shared instance.
 */
public abstract class ProvideTransactionStore implements Provider {

    public static TransactionStore provide(AppDatabase database) {
        return ProviderUtil.get(DatabaseModule.instance.provideTransactionStore(database));
    }
}
