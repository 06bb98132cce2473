package app.di;

import app.api.BvnApi;

import app.provider.Provider;
import app.util.ProviderUtil;
import retrofit2.Retrofit;

/**
 * Needs the matching Retrofit; the service comes from provideBvnService.
 */
public abstract class ProvideBvnApi implements Provider {

    public static BvnApi provide(Retrofit retrofit) {
        return ProviderUtil.get(ServiceModule.instance.provideBvnService(retrofit));
    }
}
