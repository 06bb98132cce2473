/*
 * Keeps an access and refresh token pair in a private SharedPreferences file. initPreferences must
 * run first, because every other member dereferences the stored preferences with !! and throws if
 * they are unset.
 */
package com.beldavik.android.data.models

import android.content.Context
import android.content.SharedPreferences
import com.beldavik.android.data.network.models.AccessToken

object TokenManager {
    private const val SHARED_PREFERENCE_NAME = "Authentication"
    private const val ACCESS_TOKEN_KEY = "access_token"
    private const val REFRESH_TOKEN_KEY = "refresh_token"
    private var tokenManagerSharedPreference: SharedPreferences? = null

    private fun getEditor(): SharedPreferences.Editor {
        return tokenManagerSharedPreference!!.edit()
    }

    fun initPreferences(context: Context) {
        tokenManagerSharedPreference =
            context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Both keys go in one edit, and apply writes them to disk asynchronously.
     */
    fun saveTokens(accessTokenObject: AccessToken) {
        getEditor()
            .putString(ACCESS_TOKEN_KEY, accessTokenObject.accessToken)
            .putString(REFRESH_TOKEN_KEY, accessTokenObject.refreshToken)
            .apply()
    }

    /**
     * Null when nothing was saved or after clearTokens.
     */
    val accessToken: String? get() = tokenManagerSharedPreference!!.getString(ACCESS_TOKEN_KEY, null)

    val refreshToken: String? get() = tokenManagerSharedPreference!!.getString(REFRESH_TOKEN_KEY, null)

    fun clearTokens() {
        // commit writes synchronously, so a read right after this sees the emptied file.
        getEditor().clear().commit()
    }
}
