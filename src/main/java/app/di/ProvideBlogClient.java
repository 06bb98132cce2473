package app.di;

import app.api.BlogClient;

import app.provider.Provider;
import app.util.ProviderUtil;
import retrofit2.Retrofit;

/**
 * Needs the matching Retrofit; the client comes from provideBlogService.
 */
public abstract class ProvideBlogClient implements Provider {

    public static BlogClient provide(Retrofit retrofit) {
        return ProviderUtil.get(ServiceModule.instance.provideBlogService(retrofit));
    }
}
