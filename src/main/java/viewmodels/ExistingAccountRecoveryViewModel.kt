package viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.AuthService
import app.util.AppHelper
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.data.network.models.AccessToken
import events.CommonUiEvent
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

sealed interface AccountRecoveryEvent {
    data class LoginSuccess(val accessToken: AccessToken?) : AccountRecoveryEvent
    data class GoogleLoginSuccess(val accessToken: AccessToken?) : AccountRecoveryEvent
    data class Error(val message: String) : AccountRecoveryEvent
}

data class ExistingAccountRecoveryUiState(
    val isLoading: Boolean = false,
    val emailAddress: String = "",
    val password: String = ""
)

class ExistingAccountRecoveryViewModel(
    private val authService: AuthService,
    handle: SavedStateHandle
) : ViewModel() {

    val sessionId = handle.get<String>("sessionID") ?: UUID.randomUUID().toString()

    private val _state = MutableStateFlow(ExistingAccountRecoveryUiState())
    val state: StateFlow<ExistingAccountRecoveryUiState> = _state

    private val _events = Channel<Any>(Channel.BUFFERED)
    val events = _events.receiveAsFlow()

    fun setEmailAddress(emailAddress: String) = _state.update { it.copy(emailAddress = emailAddress) }

    fun setPassword(password: String) = _state.update { it.copy(password = password) }

    fun setLoading(isLoading: Boolean) = _state.update { it.copy(isLoading = isLoading) }

    fun showError(message: String) {
        setLoading(false)
        _events.trySend(AccountRecoveryEvent.Error(message))
    }

    fun continueWithPassword() {
        viewModelScope.launch {
            setLoading(true)
            try {
                val result = authService.loginWithEmail(_state.value.emailAddress, _state.value.password)
                setLoading(false)
                if (result.isSuccessful) {
                    TokenManager.saveTokens(result.body()!!)
                    _events.send(AccountRecoveryEvent.LoginSuccess(result.body()))
                } else {
                    _events.send(AccountRecoveryEvent.Error(AppHelper.extractErrorMessage(result.errorBody()?.string())))
                }
            } catch (e: IOException) {
                setLoading(false)
                _events.send(CommonUiEvent.ShowErrorDialog)
            }
        }
    }

    /** No server call takes a Google ID token, so a Google sign-in ends as a failure. */
    fun signInWithGoogle(idToken: String, email: String) {
        showError("Google sign-in is not available")
    }
}
