/*
 * Builds an OkHttpClient by passing the version-header interceptor, the auth interceptor and the
 * HTTP logging interceptor, in that argument order, to NetworkModule.INSTANCE.createTokenClient,
 * then throws NullPointerException if that call returns null.
 */
package app.di;

import resource.AuthInterceptor;
import resource.VersionHeaderInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideTokenClient implements Factory {

    public static OkHttpClient provide(
            VersionHeaderInterceptor versionHeaderInterceptor,
            AuthInterceptor authInterceptor,
            HttpLoggingInterceptor loggingInterceptor) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createTokenClient(versionHeaderInterceptor, authInterceptor, loggingInterceptor));
    }
}
