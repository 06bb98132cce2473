/*
 * Exposes the stored hide-balance setting as a Flow and writes changes through the repository in
 * the view model's scope.
 */
package balance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.repository.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** Whether the user hides balances: a stored, local setting. */
class BalanceVisibilityViewModel(private val userRepository: UserRepository) : ViewModel() {

    /**
     * A missing (null) setting reads as false, so balances show until hidden.
     */
    val hideBalance: Flow<Boolean> = userRepository.observeHideBalance().asFlow().map { it == true }

    fun setHideBalance(hide: Boolean) {
        viewModelScope.launch { userRepository.setHideBalance(hide) }
    }
}
