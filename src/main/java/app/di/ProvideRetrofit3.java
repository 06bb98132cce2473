package app.di;

import app.http.HttpClient;
import app.provider.Provider;
import app.util.ProviderUtil;
import retrofit2.Retrofit;

/**
 * Retrofit from createDashboardV3Retrofit, built on the client passed in.
 */
public abstract class ProvideRetrofit3 implements Provider {

    public static Retrofit provide(HttpClient client) {
        return ProviderUtil.get(NetworkModule.INSTANCE.createDashboardV3Retrofit(client));
    }
}
