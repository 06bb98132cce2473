package app.di;

import app.data.dao.ReferralService;

import app.provider.Provider;
import app.util.ProviderUtil;
import com.beldavik.android.data.AppDatabase;

/**
 * Needs a built AppDatabase; the service comes from DatabaseModule's shared instance.
 */
public abstract class ProvideReferralService implements Provider {

    public static ReferralService provide(AppDatabase database) {
        return ProviderUtil.get(DatabaseModule.instance.provideReferralService(database));
    }
}
