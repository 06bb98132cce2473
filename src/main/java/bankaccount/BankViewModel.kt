package bankaccount

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** The bank account being added: a dollar (domiciliary) account when the screen was opened with "isDollar". */
class BankViewModel(private val handle: SavedStateHandle) : ViewModel() {

    fun isDollarAccount() = handle.get<Boolean>("isDollar") == true
}
