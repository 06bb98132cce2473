package app.di;

import app.data.dao.CircleBalanceDao;

import app.provider.Provider;
import app.util.ProviderUtil;
import com.beldavik.android.data.AppDatabase;

/**
 * Needs a built AppDatabase; the DAO comes from DatabaseModule's shared instance.
 */
public abstract class ProvideCircleBalanceDao implements Provider {

    public static CircleBalanceDao provide(AppDatabase database) {
        return ProviderUtil.get(DatabaseModule.instance.provideCircleBalanceDao(database));
    }
}
