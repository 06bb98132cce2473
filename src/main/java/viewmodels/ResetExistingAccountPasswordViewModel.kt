package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.UserApi
import app.util.AppHelper
import java.io.IOException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

sealed interface ResetExistingAccountPasswordEffect {
    data object EmailSent : ResetExistingAccountPasswordEffect
}

data class ResetExistingAccountPasswordState(
    val emailAddress: String = "",
    val emailError: String? = null,
    val isLoading: Boolean = false
)

class ResetExistingAccountPasswordViewModel(private val userApi: UserApi) : ViewModel() {

    private val _state = MutableStateFlow(ResetExistingAccountPasswordState())
    val state: StateFlow<ResetExistingAccountPasswordState> = _state

    private val _effects = Channel<ResetExistingAccountPasswordEffect>(Channel.BUFFERED)
    val effects = _effects.receiveAsFlow()

    fun setEmailAddress(emailAddress: String) = _state.update { it.copy(emailAddress = emailAddress, emailError = null) }

    /** Sends the reset link to the entered email; the server's error is shown under the field. */
    fun submit() {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            try {
                val result = userApi.initiatePasswordReset(_state.value.emailAddress)
                if (result.isSuccessful) {
                    _state.update { it.copy(isLoading = false) }
                    _effects.send(ResetExistingAccountPasswordEffect.EmailSent)
                } else {
                    val message = AppHelper.extractErrorMessage(result.errorBody()?.string())
                    _state.update { it.copy(isLoading = false, emailError = message) }
                }
            } catch (e: IOException) {
                _state.update { it.copy(isLoading = false, emailError = e.message) }
            }
        }
    }
}
