package viewmodel

import androidx.lifecycle.ViewModel
import repository.TransferToUserRepository

/** Finds the app user an e-mail address belongs to. */
class ResolveContactViewModel(private val repository: TransferToUserRepository) : ViewModel() {

    fun resolve(email: String) = repository.lookupEmail(email)
}
