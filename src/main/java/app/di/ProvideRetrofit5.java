package app.di;

import app.http.HttpClient;
import app.provider.Provider;
import app.util.ProviderUtil;
import retrofit2.Retrofit;

/**
 * Retrofit from createAuthRetrofitAlt, built on the client passed in.
 */
public abstract class ProvideRetrofit5 implements Provider {

    public static Retrofit provide(HttpClient client) {
        return ProviderUtil.get(NetworkModule.INSTANCE.createAuthRetrofitAlt(client));
    }
}
