/*
 * Exposes the hide-balances setting as LiveData and writes changes through the repository.
 */
package portfolio

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.repository.UserRepository
import kotlinx.coroutines.launch

class PortfolioViewModel(private val userRepository: UserRepository) : ViewModel() {

    /** Whether the user hides balances (a stored, local setting). */
    val hideBalanceState: LiveData<Boolean> = userRepository.observeHideBalance().map { it == true }

    /**
     * The write runs in viewModelScope, so it is cancelled if the ViewModel is cleared first.
     */
    fun setHideBalance(hide: Boolean) {
        viewModelScope.launch { userRepository.setHideBalance(hide) }
    }
}
