/*
 * Builds a DeviceApi through ServiceModule.INSTANCE.provideDeviceService(retrofit) and throws
 * NullPointerException if that call returns null.
 */
package app.di;

import app.api.DeviceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public abstract class ProvideDeviceApi implements Factory {

    public static DeviceApi provide(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideDeviceService(retrofit));
    }
}
