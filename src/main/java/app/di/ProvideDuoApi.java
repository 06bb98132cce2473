package app.di;

import app.api.DuoApi;

import app.provider.Provider;
import app.util.ProviderUtil;
import retrofit2.Retrofit;

/**
 * Needs the matching Retrofit; the service comes from provideDuoService.
 */
public abstract class ProvideDuoApi implements Provider {

    public static DuoApi provide(Retrofit retrofit) {
        return ProviderUtil.get(ServiceModule.instance.provideDuoService(retrofit));
    }
}
