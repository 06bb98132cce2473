package app.di;

import resource.VersionHeaderInterceptor;

import app.http.HttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import app.provider.Provider;
import app.util.ProviderUtil;

/**
 * Client without the auth interceptor, built from the version header and logging interceptors
 * only.
 */
public abstract class ProvideHttpClient implements Provider {

    public static HttpClient provide(VersionHeaderInterceptor versionHeaderInterceptor, HttpLoggingInterceptor loggingInterceptor) {
        return ProviderUtil.get(NetworkModule.INSTANCE.createVersionedClient(versionHeaderInterceptor, loggingInterceptor));
    }
}
