package app.di;

import app.api.Bank3Service;

import app.provider.Provider;
import app.util.ProviderUtil;
import retrofit2.Retrofit;

/**
 * Needs the matching Retrofit; the service comes from provideBank3Service.
 */
public abstract class ProvideBank3Service implements Provider {

    public static Bank3Service provide(Retrofit retrofit) {
        return ProviderUtil.get(ServiceModule.instance.provideBank3Service(retrofit));
    }
}
