/*
 * Adds a JSON Accept header and a bearer token to each request, and on a 401 refreshes the tokens
 * and retries the request once. Refresh and retry run under a lock on the auth service, so
 * concurrent 401s lead to one refresh while the others reuse the newly saved token.
 */
package resource

import app.api.AuthService
import com.beldavik.android.data.models.TokenManager
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.HttpURLConnection

class AuthInterceptor(private val authService: AuthService) : Interceptor {

    /**
     * Only an exact 200 counts as success; any other status, or an IOException, yields 502. The
     * OkHttp thread blocks until the refresh finishes.
     */
    private fun refreshToken(): Int {
        // Refresh tokens synchronously, save them, and return the result code (502 on failure)
        return runBlocking {
            try {
                val tokenResponse =
                    authService.refreshToken(TokenManager.refreshToken, TokenManager.accessToken)
                if (tokenResponse.code() == 200) {
                    TokenManager.saveTokens(tokenResponse.body()!!)
                    tokenResponse.code()
                } else {
                    502
                }
            } catch (e: IOException) {
                e.printStackTrace()
                return@runBlocking 502
            }
        }
    }

    private fun addAuthorizationHeader(builder: Request.Builder, token: String?) {
        if (token != null) {
            builder.header("Authorization", String.format("Bearer %s", token))
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        builder.addHeader("Accept", "application/json")
        // Kept so the 401 handler can tell whether another thread replaced the token while this
        // request was in flight.
        val accessToken = TokenManager.accessToken
        addAuthorizationHeader(builder, accessToken)
        var response = chain.proceed(builder.build())
        if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            synchronized(authService) {
                val currentToken = TokenManager.accessToken
                // Refresh only if the token that failed is still current; a different token means
                // another caller already refreshed, and a null token skips both the refresh and
                // the retry.
                if (currentToken != null && currentToken == accessToken) {
                    // Dividing by 100 gives the status class: 200 gives 2 and falls through to the
                    // retry, while 502 gives 5 and returns the original 401.
                    when (refreshToken() / 100) {
                        2 -> { // purposefully empty
                        }
                        4 -> {
                            badRequestStatus()
                            return response
                        }
                        else -> {
                            return response
                        }
                    }
                }

                // Retry the original request with the current access token
                if (TokenManager.accessToken != null) {
                    addAuthorizationHeader(builder, TokenManager.accessToken)
                    val request = builder.build()
                    // The failed response is closed before the second proceed, because OkHttp
                    // refuses a new call on the chain while the earlier response is still open.
                    // The retried response is returned as it is.
                    response.close()
                    response = chain.proceed(request)
                }
            }
        }
        return response
    }

    private fun badRequestStatus(): Int {
        return 400
    }
}
