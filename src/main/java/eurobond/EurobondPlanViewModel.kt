/*
 * Reads the plan id from saved state and offers three things: a fetch of the plan, its
 * transactions as a cached paged flow, and a cancel call. The cancel result goes to a StateFlow
 * that the screen clears once it has handled it. planTransactions builds the pager: its source
 * asks a callback for 1-based pages and stops at the server's reported page total.
 */
package eurobond

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import app.api.CustomInvestmentService
import com.beldavik.android.data.models.CoreTransaction
import com.beldavik.android.data.models.EurobondInvestment
import com.beldavik.android.data.network.models.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import resource.LoadingState
import resource.Resource
import resource.networkOnlyResource
import retrofit2.Response

/**
 * One Eurobond plan (the "planID" extra): its details, its transactions page by page, and cancelling it.
 */
class EurobondPlanViewModel(
    handle: SavedStateHandle,
    private val service: CustomInvestmentService
) : ViewModel() {

    /**
     * The view model cannot exist without the "planID" entry; if it is missing, construction
     * throws here.
     */
    private val planId: String = handle["planID"]!!

    /**
     * The plan request is built once, at construction, and every observer shares the same
     * LiveData.
     */
    val planState: LiveData<Resource<EurobondInvestment>> =
        networkOnlyResource(networkCall = { service.getEurobondPlan(planId) })

    /**
     * A StateFlow replays its latest value to each new collector, so the screen calls clearState
     * after handling a result to stop it being shown again.
     */
    private val _detailsState = MutableStateFlow<Resource<EurobondInvestment>?>(null)
    /** The result of cancelPlan(); null when there is none to show. */
    val detailsState: StateFlow<Resource<EurobondInvestment>?> = _detailsState

    /**
     * The pages are cached in viewModelScope, so a screen that collects again, such as after
     * rotation, reuses the loaded pages instead of reloading from the first one.
     */
    val refreshState: Flow<PagingData<CoreTransaction>> =
        planTransactions { page -> service.getPlanTransactions("eurobond", planId, page) }.cachedIn(viewModelScope)

    fun cancelPlan() {
        viewModelScope.launch {
            // Loading states are dropped, so only the final success or error reaches detailsState.
            // Each call starts its own request.
            networkOnlyResource(networkCall = { service.cancelEurobondPlan(planId) }).asFlow().collect {
                if (it !is LoadingState) _detailsState.value = it
            }
        }
    }

    fun clearState() {
        _detailsState.value = null
    }
}

/** A plan's transactions, page by page (20 a page) as the server pages them. */
fun planTransactions(load: suspend (page: Int) -> Response<BaseResponse<List<CoreTransaction>>>): Flow<PagingData<CoreTransaction>> =
    Pager(PagingConfig(pageSize = 20)) {
        object : PagingSource<Int, CoreTransaction>() {
            /**
             * With no refresh key, a refresh always starts again from page 1.
             */
            override fun getRefreshKey(state: PagingState<Int, CoreTransaction>): Int? = null

            override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CoreTransaction> = try {
                // The first load has no key, so pages start at 1.
                val page = params.key ?: 1
                // A response without a body gives an empty page.
                val body = load(page).body()
                // The next key exists only while pages remain. With totalPage 3, page 2 gives key
                // 3 and page 3 gives null, which ends paging. Missing pagination counts as a
                // single page, and there is never a previous key.
                LoadResult.Page(body?.data.orEmpty(), null, if ((body?.pagination?.totalPage ?: 1) > page) page + 1 else null)
            } catch (e: Exception) {
                // Any thrown error becomes an error result that the paging library reports, so it
                // does not crash the collector.
                LoadResult.Error(e)
            }
        }
    }.flow
