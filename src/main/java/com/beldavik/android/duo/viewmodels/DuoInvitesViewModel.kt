package com.beldavik.android.duo.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.repository.DuoRepository
import app.util.UserSessionHelper
import com.beldavik.android.data.models.DuoInvite
import resource.Resource

/** The user's pending duo invites, the ones partners sent and the ones the user sent. */
class DuoInvitesViewModel(private val duoRepository: DuoRepository, session: UserSessionHelper) : ViewModel() {

    /** The signed-in user's id without hyphens, as invites name their owner. */
    val userId: String = session.userId

    private val refreshes = MutableLiveData(Unit)

    val invites: LiveData<Resource<List<DuoInvite>>> = refreshes.switchMap { duoRepository.getDuoInvites() }

    fun refresh() {
        refreshes.value = Unit
    }
}
