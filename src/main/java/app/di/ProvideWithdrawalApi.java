package app.di;

import app.api.WithdrawalApi;

import app.provider.Provider;
import app.util.ProviderUtil;
import retrofit2.Retrofit;

/**
 * Needs the matching Retrofit; the service comes from provideWithdrawalService.
 */
public abstract class ProvideWithdrawalApi implements Provider {

    public static WithdrawalApi provide(Retrofit retrofit) {
        return ProviderUtil.get(ServiceModule.instance.provideWithdrawalService(retrofit));
    }
}
