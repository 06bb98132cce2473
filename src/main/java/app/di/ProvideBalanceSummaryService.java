package app.di;

import app.data.dao.BalanceSummaryService;

import app.provider.Provider;
import app.util.ProviderUtil;
import com.beldavik.android.data.AppDatabase;

/**
 * Needs a built AppDatabase; the service comes from DatabaseModule's shared instance.
 */
public abstract class ProvideBalanceSummaryService implements Provider {

    public static BalanceSummaryService provide(AppDatabase database) {
        return ProviderUtil.get(DatabaseModule.instance.provideBalanceSummaryService(database));
    }
}
