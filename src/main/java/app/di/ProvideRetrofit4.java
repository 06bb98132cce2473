package app.di;

import app.http.HttpClient;
import app.provider.Provider;
import app.util.ProviderUtil;
import retrofit2.Retrofit;

/**
 * Retrofit from createAuthRetrofit, built on the client passed in.
 */
public abstract class ProvideRetrofit4 implements Provider {

    public static Retrofit provide(HttpClient client) {
        return ProviderUtil.get(NetworkModule.INSTANCE.createAuthRetrofit(client));
    }
}
