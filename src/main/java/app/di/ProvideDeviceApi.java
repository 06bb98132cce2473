package app.di;

import app.api.DeviceApi;

import app.provider.Provider;
import app.util.ProviderUtil;
import retrofit2.Retrofit;

/**
 * Needs the matching Retrofit; the service comes from provideDeviceService.
 */
public abstract class ProvideDeviceApi implements Provider {

    public static DeviceApi provide(Retrofit retrofit) {
        return ProviderUtil.get(ServiceModule.instance.provideDeviceService(retrofit));
    }
}
