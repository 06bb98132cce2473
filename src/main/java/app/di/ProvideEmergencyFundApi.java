/*
 * Builds an EmergencyFundApi through ServiceModule.INSTANCE.provideEmergencyFundService(retrofit)
 * and throws NullPointerException if that call returns a null value.
 */
package app.di;

import app.api.EmergencyFundApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public abstract class ProvideEmergencyFundApi implements Factory {

    public static EmergencyFundApi provide(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideEmergencyFundService(retrofit));
    }
}
