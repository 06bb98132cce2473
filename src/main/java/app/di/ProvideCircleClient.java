package app.di;

import app.api.CircleClient;

import app.provider.Provider;
import app.util.ProviderUtil;
import retrofit2.Retrofit;

/**
 * Needs the matching Retrofit; the client comes from provideCircleService.
 */
public abstract class ProvideCircleClient implements Provider {

    public static CircleClient provide(Retrofit retrofit) {
        return ProviderUtil.get(ServiceModule.instance.provideCircleService(retrofit));
    }
}
