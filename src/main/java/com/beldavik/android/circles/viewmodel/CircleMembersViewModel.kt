/*
 * Loads one member of a plan group, with both IDs read from saved state, and exposes it as
 * LiveData, as a cached paging flow and through a sync call.
 */
package com.beldavik.android.circles.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.repository.GroupRepository
import app.util.EmptyLiveData

class CircleMembersViewModel(
    private val groupRepository: GroupRepository,
    handle: SavedStateHandle
) : ViewModel() {

    val planGroupId: String? = handle.get<String>("planGroupID")
    private val memberId = handle.getLiveData<String?>("memberID")

    val members = memberId.switchMap { memberId ->
        memberId?.let { groupRepository.getMemberLiveData(planGroupId!!, it) } ?: EmptyLiveData.create()
    }

    /**
     * This runs at construction, so a missing planGroupID or memberID throws here. Later memberID
     * changes do not reach this flow.
     */
    val membersFlow = groupRepository.observeMemberSavings(planGroupId!!, memberId.value !!).cachedIn(viewModelScope)

    fun getMemberDetails() = groupRepository.syncMember(planGroupId!!, memberId.value!!)
}
