package automation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.repository.CirclePlanRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import resource.LoadingState

/** Actions a plan screen takes on the user's plans as a whole. */
class ActionViewModel(private val circleRepository: CirclePlanRepository) : ViewModel() {

    /** Fetches the user's circles again and stores them, so the plan lists show the change. */
    fun reloadPlans() {
        viewModelScope.launch { circleRepository.fetchAllPlanGroups().asFlow().first { it !is LoadingState } }
    }
}
