package app.di;

import app.api.CardClient;

import app.provider.Provider;
import app.util.ProviderUtil;
import retrofit2.Retrofit;

/**
 * Needs the matching Retrofit; the client comes from provideCardService.
 */
public abstract class ProvideCardClient implements Provider {

    public static CardClient provide(Retrofit retrofit) {
        return ProviderUtil.get(ServiceModule.instance.provideCardService(retrofit));
    }
}
