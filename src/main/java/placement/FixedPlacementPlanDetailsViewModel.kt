/*
 * Holds one fixed placement's screen state, keyed by the planID saved-state entry read once at
 * construction. The init block loads the placement into investmentState, and transactions pages
 * through the same plan id. stopPlan publishes results to actionState, which the screen clears
 * with resetActionState once it has shown them.
 */
package placement

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.api.CustomInvestmentService
import com.beldavik.android.data.models.CoreTransaction
import com.beldavik.android.data.models.FixedPlacementInvestment
import eurobond.planTransactions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import resource.LoadingState
import resource.Resource
import resource.networkOnlyResource

/**
 * One fixed placement (the "planID" extra): its details, its transactions page by page, and stopping it.
 */
class FixedPlacementPlanDetailsViewModel(
    handle: SavedStateHandle,
    private val service: CustomInvestmentService
) : ViewModel() {

    /**
     * The non-null assertion throws at construction if the planID entry is missing.
     */
    private val planId: String = handle["planID"]!!

    private val _investmentState = MutableStateFlow<Resource<FixedPlacementInvestment>?>(null)
    val investmentState: StateFlow<Resource<FixedPlacementInvestment>?> = _investmentState

    private val _actionState = MutableStateFlow<Resource<FixedPlacementInvestment>?>(null)
    /** The result of stopPlan(); null when there is none to show. */
    val actionState: StateFlow<Resource<FixedPlacementInvestment>?> = _actionState

    /**
     * cachedIn keeps loaded pages in viewModelScope, so collecting again after a configuration
     * change does not refetch from page one.
     */
    val transactions: Flow<PagingData<CoreTransaction>> =
        planTransactions { page -> service.getPlanTransactions("fixed-placement", planId, page) }.cachedIn(viewModelScope)

    init {
        viewModelScope.launch {
            networkOnlyResource(networkCall = { service.getFixedPlacement(planId) }).asFlow().collect {
                _investmentState.value = it
            }
        }
    }

    fun stopPlan() {
        viewModelScope.launch {
            networkOnlyResource(networkCall = { service.stopFixedPlacement(planId) }).asFlow().collect {
                // Loading emissions are skipped, so actionState moves from null straight to a
                // finished result rather than to an in-progress one.
                if (it !is LoadingState) _actionState.value = it
            }
        }
    }

    /**
     * Without this reset, the last stop result would stay in actionState and be shown again to the
     * next collector.
     */
    fun resetActionState() {
        _actionState.value = null
    }
}
