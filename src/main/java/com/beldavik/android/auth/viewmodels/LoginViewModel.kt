/*
 * Passes the UI's login actions to AuthRepository and keeps a session id taken from saved state.
 */
package com.beldavik.android.auth.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.repository.AuthRepository
import java.util.UUID

class LoginViewModel(
    private val authRepository: AuthRepository,
    handle: SavedStateHandle
) : ViewModel() {

    /**
     * A random UUID when the handle holds none; it is not saved back.
     */
    val sessionId = handle.get<String>(KEY_SESSION_ID) ?: UUID.randomUUID().toString()
    /**
     * Fetched once at construction, not on each read.
     */
    val authState = authRepository.getStoredUser()

    fun login(email: String, password: String) = authRepository.loginWithEmail(email, password)

    fun fetchSession() = authRepository.loginWithSavedToken()

    fun checkEmail(email: String) = authRepository.requestEmailCode(email)

    companion object {
        private const val KEY_SESSION_ID = "sessionID"
    }
}
