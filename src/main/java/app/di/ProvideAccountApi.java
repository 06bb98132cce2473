package app.di;

import app.api.AccountApi;

import app.provider.Provider;
import app.util.ProviderUtil;
import retrofit2.Retrofit;

/**
 * Needs the matching Retrofit; the AccountApi comes from provideUser3Service.
 */
public abstract class ProvideAccountApi implements Provider {

    public static AccountApi provide(Retrofit retrofit) {
        return ProviderUtil.get(ServiceModule.instance.provideUser3Service(retrofit));
    }
}
