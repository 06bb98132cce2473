package app.di;

import app.api.TriggerApi;

import app.provider.Provider;
import app.util.ProviderUtil;
import retrofit2.Retrofit;

/**
 * Needs the matching Retrofit; the service comes from provideTriggerService.
 */
public abstract class ProvideTriggerApi implements Provider {

    public static TriggerApi provide(Retrofit retrofit) {
        return ProviderUtil.get(ServiceModule.instance.provideTriggerService(retrofit));
    }
}
