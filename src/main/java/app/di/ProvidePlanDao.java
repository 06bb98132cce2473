package app.di;

import app.data.dao.PlanDao;

import app.provider.Provider;
import app.util.ProviderUtil;
import com.beldavik.android.data.AppDatabase;

/**
 * Needs a built AppDatabase; the DAO comes from DatabaseModule.
 */
public abstract class ProvidePlanDao implements Provider {

    public static PlanDao provide(AppDatabase database) {
        return ProviderUtil.get(DatabaseModule.instance.providePlanDao(database));
    }
}
