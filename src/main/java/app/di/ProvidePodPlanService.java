package app.di;

import app.data.dao.PodPlanService;

import app.provider.Provider;
import app.util.ProviderUtil;
import com.beldavik.android.data.AppDatabase;

/**
 * Needs a built AppDatabase; the service comes from DatabaseModule's shared instance.
 */
public abstract class ProvidePodPlanService implements Provider {

    public static PodPlanService provide(AppDatabase database) {
        return ProviderUtil.get(DatabaseModule.instance.providePodPlanService(database));
    }
}
