/*
 * Stamps every outgoing request with app version, platform and device details as custom headers.
 * Each header is added in its own runSafely call, so a failure is logged and only that header is
 * skipped while the request still goes out.
 */
package resource

import android.os.Build
import app.util.UserSessionHelper
import com.jaredrummler.android.device.DeviceName
import logging.Logger
import okhttp3.Interceptor
import okhttp3.Response

class DeviceHeaderInterceptor(private val customDataSource: UserSessionHelper) : Interceptor {
    private fun runSafely(lambda: () -> Unit) {
        try {
            lambda()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        runSafely { builder.addHeader("x-app-version", "8.5.2") }
        runSafely { builder.addHeader("x-phone-fingerprint", Build.FINGERPRINT.toString()) }
        runSafely { builder.addHeader("x-phone-brand", Build.BRAND.toString()) }
        // Uses the stored app set id when there is one and falls back to the build fingerprint.
        runSafely {
            builder.addHeader(
                "x-phone-id",
                customDataSource.getString("AppSetId") ?: Build.FINGERPRINT.toString()
            )
        }
        runSafely { builder.addHeader("x-phone-manufacturer", Build.MANUFACTURER.toString()) }
        runSafely { builder.addHeader("x-phone-model", Build.MODEL.toString()) }
        runSafely { builder.addHeader("x-phone-name", DeviceName.getDeviceName().toString()) }
        runSafely { builder.addHeader("x-phone-os-version", "Android ${Build.VERSION.RELEASE}") }
        runSafely { builder.addHeader("x-platform", "android") }
        // User-Agent is added only when the http.agent system property exists; addHeader appends,
        // so any User-Agent already on the request stays.
        System.getProperty("http.agent")?.let {
            runSafely { builder.addHeader("User-Agent", it) }
        }
        return chain.proceed(builder.build())
    }
}
