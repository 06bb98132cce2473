package app.di;

import app.data.dao.PlanGroupStore;

import app.provider.Provider;
import app.util.ProviderUtil;
import com.beldavik.android.data.AppDatabase;

/**
 * Needs a built AppDatabase; the store comes from DatabaseModule's shared instance.
 */
public abstract class ProvidePlanGroupStore implements Provider {

    public static PlanGroupStore provide(AppDatabase database) {
        return ProviderUtil.get(DatabaseModule.instance.providePlanGroupStore(database));
    }
}
