package app.di;

import app.api.BalanceApi;

import app.provider.Provider;
import app.util.ProviderUtil;
import retrofit2.Retrofit;

/**
 * Needs the matching Retrofit; the BalanceApi comes from provideUser21Service.
 */
public abstract class ProvideBalanceApi implements Provider {

    public static BalanceApi provide(Retrofit retrofit) {
        return ProviderUtil.get(ServiceModule.instance.provideUser21Service(retrofit));
    }
}
