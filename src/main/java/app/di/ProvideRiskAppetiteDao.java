package app.di;

import app.data.dao.RiskAppetiteDao;

import app.provider.Provider;
import app.util.ProviderUtil;
import com.beldavik.android.data.AppDatabase;

/**
 * Needs a built AppDatabase; the DAO comes from DatabaseModule's shared instance.
 */
public abstract class ProvideRiskAppetiteDao implements Provider {

    public static RiskAppetiteDao provide(AppDatabase database) {
        return ProviderUtil.get(DatabaseModule.instance.provideRiskAppetiteDao(database));
    }
}
