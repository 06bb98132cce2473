package app.di;

import resource.AuthInterceptor;
import resource.VersionHeaderInterceptor;

import app.http.HttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import app.provider.Provider;
import app.util.ProviderUtil;

/**
 * Client that adds the auth interceptor to the version header and logging ones; arguments pass to
 * createTokenClient in this order.
 */
public abstract class ProvideHttpClient2 implements Provider {

    public static HttpClient provide(
            VersionHeaderInterceptor versionHeaderInterceptor,
            AuthInterceptor authInterceptor,
            HttpLoggingInterceptor loggingInterceptor) {
        return ProviderUtil.get(NetworkModule.INSTANCE.createTokenClient(versionHeaderInterceptor, authInterceptor, loggingInterceptor));
    }
}
