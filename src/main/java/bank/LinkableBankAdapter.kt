package bank

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * What the Nest creation form holds: the child's names and date of birth (yyyy-MM-dd), first those the screen was
 * opened with (a Nest not yet synced), kept across recreation.
 */
class LinkableBankAdapter(handle: SavedStateHandle) : ViewModel() {
    var firstName by mutableStateOf(handle.get<String>("firstName") ?: "")
    var lastName by mutableStateOf(handle.get<String>("lastName") ?: "")
    var dateOfBirth by mutableStateOf(handle.get<String>("dateOfBirth") ?: "")
}
