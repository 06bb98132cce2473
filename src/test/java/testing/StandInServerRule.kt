package testing

import android.Manifest
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** Starts the stand-in server on a free loopback port and points the app's base URLs at it. */
class StandInServerRule : ExternalResource() {
    lateinit var server: StandInServer

    override fun before() {
        server = StandInServer().start(0)
        System.setProperty("api.base.url", server.baseUrl())
        // Granted at install on a phone; Robolectric grants it only when asked (Segment checks it).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
    }

    override fun after() {
        server.stop()
        System.clearProperty("api.base.url")
    }

    /**
     * Signs an account up through the server's own sign-up endpoints (e-mail code, then the account);
     * returns the account as the server answers it (the "data" of users/v3/).
     */
    fun signUp(email: String, password: String, firstName: String = "Ada", lastName: String = "Obi"): JsonObject {
        call("GET", "misc/signup/otp?email=${enc(email)}", null)
        call("POST", "misc/signup/otp/", "email=${enc(email)}&otp=${server.lastCodeSentTo(email)}")
        return JsonParser.parseString(call("POST", "users/v3/", "email=${enc(email)}&password=${enc(password)}&first_name=$firstName" +
            "&last_name=$lastName&phone_number=08030000000")).asJsonObject.getAsJsonObject("data")
    }

    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")

    /**
     * Posts a form to the server as the app would, signed in when a token is given and from the device
     * (x-phone-id) given; returns the body.
     */
    fun post(path: String, form: String, token: String? = null, phone: String? = null) =
        call("POST", path, form, token, phone)

    /** Gets a path from the server as the app would, signed in when a token is given; returns the body. */
    fun get(path: String, token: String? = null, phone: String? = null) = call("GET", path, null, token, phone)

    private fun call(method: String, path: String, form: String?, token: String? = null, phone: String? = null): String {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        if (token != null) c.setRequestProperty("Authorization", "Bearer $token")
        if (phone != null) c.setRequestProperty("x-phone-id", phone)
        if (form != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            c.outputStream.use { it.write(form.toByteArray()) }
        }
        check(c.responseCode < 300) { "$method $path: ${c.responseCode}" }
        return c.inputStream.use { String(it.readBytes()) }.also { c.disconnect() }
    }
}
