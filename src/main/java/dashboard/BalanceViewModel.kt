/*
 * Reads the hide-balance flag through the repository's observable and writes it in a coroutine on
 * viewModelScope, so a pending write is cancelled when the ViewModel is cleared.
 */
package dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.UserRepository
import kotlinx.coroutines.launch

/** Whether the user hides balances: a stored, local setting. */
class BalanceViewModel(private val userRepository: UserRepository) : ViewModel() {

    /**
     * Fetched once at construction, so every caller gets the same LiveData.
     */
    private val hidden = userRepository.observeHideBalance()

    fun isBalanceHidden(): LiveData<Boolean?> = hidden

    fun setBalanceHidden(hide: Boolean) {
        viewModelScope.launch { userRepository.setHideBalance(hide) }
    }
}
