package app.di;

import app.api.AuthService;

import app.provider.Provider;
import app.util.ProviderUtil;
import retrofit2.Retrofit;

/**
 * Needs the matching Retrofit; the service comes from provideAuthService.
 */
public abstract class ProvideAuthService implements Provider {

    public static AuthService provide(Retrofit retrofit) {
        return ProviderUtil.get(ServiceModule.instance.provideAuthService(retrofit));
    }
}
