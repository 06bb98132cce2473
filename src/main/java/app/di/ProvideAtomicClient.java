package app.di;

import app.api.AtomicClient;

import app.provider.Provider;
import app.util.ProviderUtil;
import retrofit2.Retrofit;

/**
 * Needs the matching Retrofit; the client comes from provideAtomicService.
 */
public abstract class ProvideAtomicClient implements Provider {

    public static AtomicClient provide(Retrofit retrofit) {
        return ProviderUtil.get(ServiceModule.instance.provideAtomicService(retrofit));
    }
}
