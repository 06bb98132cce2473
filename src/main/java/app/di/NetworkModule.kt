/*
 * Builds the Retrofit and OkHttpClient instances for the app's backend, auth and blog services.
 * Callers first build an OkHttpClient with the interceptors an endpoint needs, then pass it to a
 * Retrofit factory. That Retrofit gets a fixed base URL and a Gson converter for JSON bodies.
 * Every base URL goes through baseUrl, so one system property redirects all services together.
 * Every client factory uses the same 120-second read and 60-second connect timeouts and differs
 * only in which interceptors it adds. createLoggingInterceptor supplies the HttpLoggingInterceptor
 * that the client factories take as a parameter.
 */
package app.di

import resource.AuthInterceptor
import resource.DeviceHeaderInterceptor
import resource.VersionHeaderInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetworkModule {
    /**
     * With the Java system property api.base.url set (for example "http://127.0.0.1:8080/"), every
     * base URL goes to that server instead of its own host and keeps its path, so
     * "https://dashboard.savings-app.example/api/v2/" becomes "http://127.0.0.1:8080/api/v2/".
     */
    fun baseUrl(url: String): String {
        // When the property is unset, getProperty returns null and the URL is returned unchanged,
        // so production hosts are used by default.
        val server = System.getProperty("api.base.url") ?: return url
        return server.trimEnd('/') + "/" + url.substringAfter("://").substringAfter('/')
    }

    /**
     * Each call returns a new Retrofit for the v2 dashboard API. Headers, auth and timeouts come
     * entirely from the client passed in.
     */
    fun createDashboardRetrofit(okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl("https://dashboard.savings-app.example/api/v2/"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }

    /**
     * Same base URL, converter and client handling as createDashboardRetrofit; each call still
     * builds a separate Retrofit instance.
     */
    fun createDashboardRetrofitAlt(okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl("https://dashboard.savings-app.example/api/v2/"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }

    /**
     * Points at the v2.1 path on the same dashboard host, so services needing that version must be
     * created from this Retrofit.
     */
    fun createDashboardV21Retrofit(okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl("https://dashboard.savings-app.example/api/v2.1/"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }

    /**
     * Retrofit for the auth host's API path; the auth and header behaviour depends only on the
     * client supplied.
     */
    fun createAuthRetrofit(okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl("https://production.auth.savings-app.example/api/"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }

    /**
     * Identical configuration to createAuthRetrofit, returning a distinct instance per call.
     */
    fun createAuthRetrofitAlt(okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl("https://production.auth.savings-app.example/api/"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }

    /**
     * Retrofit rooted at the blog's JSON API path on the main site host.
     */
    fun createBlogRetrofit(okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl("https://savings-app.example/blog/wp-json/wp/v2/"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }

    /**
     * OkHttp runs application interceptors in the order added. The AuthInterceptor therefore sees
     * each request before the VersionHeaderInterceptor, and the version interceptor sees the
     * response first on the way back.
     */
    fun createTokenClient(
        versionHeaderInterceptor: VersionHeaderInterceptor,
        tokenInterceptor: AuthInterceptor,
        loggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .readTimeout(120, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(tokenInterceptor)
            .addInterceptor(versionHeaderInterceptor)
            .build()
    }

    /**
     * Same timeouts and ordering as createTokenClient, but the second interceptor is a
     * DeviceHeaderInterceptor instead of a VersionHeaderInterceptor.
     */
    fun createApiTokenClient(
        versionHeaderInterceptor: DeviceHeaderInterceptor,
        tokenInterceptor: AuthInterceptor,
        loggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .readTimeout(120, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(tokenInterceptor)
            .addInterceptor(versionHeaderInterceptor)
            .build()
    }

    /**
     * Same configuration as createApiTokenClient; every call builds a new OkHttpClient with its
     * own connection pool.
     */
    fun createApiTokenClientCopy(
        versionHeaderInterceptor: DeviceHeaderInterceptor,
        tokenInterceptor: AuthInterceptor,
        loggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .readTimeout(120, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(tokenInterceptor)
            .addInterceptor(versionHeaderInterceptor)
            .build()
    }

    /**
     * Also the same configuration as createApiTokenClient, built as an independent client.
     */
    fun createApiTokenClientAlt(
        versionHeaderInterceptor: DeviceHeaderInterceptor,
        tokenInterceptor: AuthInterceptor,
        loggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .readTimeout(120, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(tokenInterceptor)
            .addInterceptor(versionHeaderInterceptor)
            .build()
    }

    /**
     * With the level from createLoggingInterceptor, this client logs every request and response in
     * full.
     */
    fun createLoggingClient(
        loggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient {
        // Only the timeouts and logging are set, so requests through this client get no auth or
        // header interceptors.
        return OkHttpClient.Builder()
            .readTimeout(120, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(loggingInterceptor)
            .build()
    }

    /**
     * Adds only the version header, so endpoints called through this client receive no auth
     * interceptor.
     */
    fun createVersionedClient(
        versionHeaderInterceptor: VersionHeaderInterceptor,
        loggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .readTimeout(120, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(versionHeaderInterceptor)
            .build()
    }

    /**
     * Counterpart of createVersionedClient that adds the device header interceptor instead.
     */
    fun createApiVersionClient(
        versionHeaderInterceptor: DeviceHeaderInterceptor,
        loggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .readTimeout(120, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(versionHeaderInterceptor)
            .build()
    }

    /**
     * Level.BODY logs request and response lines, headers and bodies, the most verbose level
     * HttpLoggingInterceptor offers.
     */
    fun createLoggingInterceptor(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        return interceptor
    }

    fun createDashboardV3Retrofit(okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl("https://dashboard.savings-app.example/api/v3/"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }
}
