package ei

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** The created plan a creation screen was started or finished with: its id and the text its success screen shows. */
class PlanViewModel(private val handle: SavedStateHandle) : ViewModel() {
    fun getPlanId(): String? = handle["planID"]

    fun getSubText(): String? = handle["subText"]
}
