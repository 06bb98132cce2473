package resource

import okhttp3.Interceptor
import okhttp3.Response

/** Adds the app's version header to every request, as DeviceHeaderInterceptor does. */
class VersionHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .addHeader("x-app-version", "8.5.2")
            .build()
        return chain.proceed(request)
    }
}
