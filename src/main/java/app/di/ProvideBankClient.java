package app.di;

import app.api.BankClient;

import app.provider.Provider;
import app.util.ProviderUtil;
import retrofit2.Retrofit;

/**
 * Needs the matching Retrofit; the client comes from provideBankService.
 */
public abstract class ProvideBankClient implements Provider {

    public static BankClient provide(Retrofit retrofit) {
        return ProviderUtil.get(ServiceModule.instance.provideBankService(retrofit));
    }
}
