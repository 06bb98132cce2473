package app.di;

import app.api.WalletApi;

import app.provider.Provider;
import app.util.ProviderUtil;
import retrofit2.Retrofit;

/**
 * Needs the matching Retrofit; the WalletApi comes from provideStashService.
 */
public abstract class ProvideWalletApi implements Provider {

    public static WalletApi provide(Retrofit retrofit) {
        return ProviderUtil.get(ServiceModule.instance.provideStashService(retrofit));
    }
}
