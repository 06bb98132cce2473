/*
 * Supplies the circle listing screen with LiveData summaries keyed on a token source, and with
 * paged circle streams cached in viewModelScope so that collectors share loaded pages for the
 * ViewModel's lifetime. Setting planSource re-runs the circle balance and challenge rate queries,
 * and refresh() does this by re-assigning its current value. Arguments read from saved state fall
 * back to defaults or null when absent.
 */
package com.beldavik.android.circles.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.TerminalSeparatorType
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.insertSeparators
import androidx.paging.map
import com.beldavik.android.data.models.SavingsPlanUiModel
import kotlinx.coroutines.flow.map
import app.repository.CirclePlanRepository
import app.util.CircleType
import app.util.SavingsPlanType
import app.util.UserSessionHelper
import java.util.UUID

class CircleListingViewModel(
    private val circleRepository: CirclePlanRepository,
    customDataSource: UserSessionHelper,
    handle: SavedStateHandle
) : ViewModel() {

    /**
     * Without a saved sessionID, each new ViewModel instance gets its own random UUID.
     */
    val sessionId: String = handle.get<String>("sessionID") ?: UUID.randomUUID().toString()

    val planSource = MutableLiveData<String>(customDataSource.refreshToken)

    val entryPoint: String = handle.get<String>("entryPoint") ?: "save_list_screen"

    /** The plan and circle category the listing was opened for (analytics), and whether from onboarding. */
    val planId: String? = handle.get<String>("planID")
    val category: String? = handle.get<String>("category")
    val isForOnboarding: Boolean = handle.get<Boolean>("onboarding") ?: false

    val circles = planSource.switchMap {
        circleRepository.fetchCircleBalanceSummary()
    }

    private var challenges = planSource.switchMap {
        circleRepository.fetchRate(CircleType.CHALLENGES.code)
    }

    suspend fun loadCircles() = circleRepository.deleteAll()

    var circlesFlow = circleRepository.observeCircles(customDataSource.authToken).cachedIn(viewModelScope)
        private set

    /**
     * Makes its own observeCircles call, independent of circlesFlow, and keeps only CIRCLE-type
     * plans, each wrapped as an Item. With SOURCE_COMPLETE, items A and B give the separator calls
     * (null, A), (A, B) and (B, null), and only the first adds a header. An empty list gives only
     * (null, null), so it has no header.
     */
    var itemsFlow = circleRepository.observeCircles(customDataSource.authToken)
        .map { pagingData ->
            pagingData.filter { it.planType == SavingsPlanType.CIRCLE }.map { SavingsPlanUiModel.Item(it) }
        }
        .map { pagingData ->
            // Header goes before the first item only
            pagingData.insertSeparators(TerminalSeparatorType.SOURCE_COMPLETE) { prev, item ->
                if (prev == null && item != null) SavingsPlanUiModel.Header("My Circles") else null
            }
        }
        .cachedIn(viewModelScope)
        private set

    val summaryFlow = circleRepository.pagedPlanGroups().cachedIn(viewModelScope)

    /**
     * If planSource is null, this returns before assigning, so nothing is re-queried.
     */
    fun refresh() { planSource.value = planSource.value ?: return }
}
