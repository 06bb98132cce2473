package app.di;

import app.api.EmergencyFundApi;

import app.provider.Provider;
import app.util.ProviderUtil;
import retrofit2.Retrofit;

/**
 * Needs the matching Retrofit; the service comes from provideEmergencyFundService.
 */
public abstract class ProvideEmergencyFundApi implements Provider {

    public static EmergencyFundApi provide(Retrofit retrofit) {
        return ProviderUtil.get(ServiceModule.instance.provideEmergencyFundService(retrofit));
    }
}
