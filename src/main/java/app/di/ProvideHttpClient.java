/*
 * Builds an OkHttpClient by passing the version-header interceptor and the HTTP logging
 * interceptor to NetworkModule.INSTANCE.createVersionedClient, then throws NullPointerException if
 * that call returns null.
 */
package app.di;

import resource.VersionHeaderInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideHttpClient implements Factory {

    public static OkHttpClient provide(VersionHeaderInterceptor versionHeaderInterceptor, HttpLoggingInterceptor loggingInterceptor) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createVersionedClient(versionHeaderInterceptor, loggingInterceptor));
    }
}
