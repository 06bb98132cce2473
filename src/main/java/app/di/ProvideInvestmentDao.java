package app.di;

import app.data.dao.InvestmentDao;

import app.provider.Provider;
import app.util.ProviderUtil;
import com.beldavik.android.data.AppDatabase;

/**
 * Needs a built AppDatabase; the DAO comes from DatabaseModule's shared instance.
 */
public abstract class ProvideInvestmentDao implements Provider {

    public static InvestmentDao provide(AppDatabase database) {
        return ProviderUtil.get(DatabaseModule.instance.provideInvestmentDao(database));
    }
}
