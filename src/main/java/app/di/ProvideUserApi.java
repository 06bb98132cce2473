package app.di;

import app.api.UserApi;

import app.provider.Provider;
import app.util.ProviderUtil;
import retrofit2.Retrofit;

/**
 * Needs the matching Retrofit; the UserApi comes from provideUserService.
 */
public abstract class ProvideUserApi implements Provider {

    public static UserApi provide(Retrofit retrofit) {
        return ProviderUtil.get(ServiceModule.instance.provideUserService(retrofit));
    }
}
