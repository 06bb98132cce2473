/*
 * Builds a Retrofit from the given OkHttpClient through
 * NetworkModule.INSTANCE.createDashboardV21Retrofit and throws NullPointerException if the result
 * is null.
 */
package app.di;

import okhttp3.OkHttpClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public abstract class ProvideDashboardV21Retrofit implements Factory {

    public static Retrofit provide(OkHttpClient client) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createDashboardV21Retrofit(client));
    }
}
