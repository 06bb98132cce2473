/*
 * Exposes a duo's paged streams to the UI and turns pod plans into a list with group headers. Each
 * paged flow is cached in viewModelScope, so its collectors share one paging load across
 * configuration changes. Invites can be reloaded through the repository, and two LiveData holders
 * seeded from the session helper can be re-emitted on demand.
 */
package com.beldavik.android.duo.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.TerminalSeparatorType
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import com.beldavik.android.data.models.PodPlan
import com.beldavik.android.data.models.SavingsPlanUiModel
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import app.repository.DuoRepository
import app.repository.PodPlanRepository
import app.util.UserSessionHelper

class DuoListingViewModel(
    private val duoRepository: DuoRepository,
    podRepository: PodPlanRepository,
    private val savedStateHandle: SavedStateHandle,
    customDataSource: UserSessionHelper
) : ViewModel() {

    // LiveData
    private val customDataLiveData = MutableLiveData(customDataSource.refreshToken)

    private val planLiveData = MutableLiveData(customDataSource.authToken)
    val summaryFlow = duoRepository.getVelvaRenStream().cachedIn(viewModelScope)

    val podLiveData = duoRepository.getIxvaRio()

    val membersFlow = duoRepository.getDuoInviteStream().cachedIn(viewModelScope)

    // Inserts a header before the first plan of each duo group
    val headersFlow = podRepository.velvaRen.mapLatest{ pagingData -> pagingData.map {
            SavingsPlanUiModel.Item(it)
    } }.map{ pagingData -> pagingData.insertSeparators(TerminalSeparatorType.SOURCE_COMPLETE) { before: SavingsPlanUiModel.Item?, after: SavingsPlanUiModel.Item? ->
        val currentGroupName = (before?.item as? PodPlan)?.duoName
        val previousGroupName = (after?.item as? PodPlan)?.duoName

        if (previousGroupName != null && previousGroupName != currentGroupName) {
            SavingsPlanUiModel.Header(previousGroupName)
        } else null
    } }.cachedIn(viewModelScope)

    suspend fun loadPlans() = duoRepository.loadDuoInvites()

    fun refreshLiveData() {
        // Setting the current value again makes LiveData send it to observers even though it has
        // not changed; setValue must run on the main thread.
        customDataLiveData.value = customDataLiveData.value
        planLiveData.value = planLiveData.value
    }

}
