/*
 * Keeps a statement request's plan, date range and mailing address in the SavedStateHandle and
 * passes them to the two repositories. Each property reads its key on every access and each setter
 * writes straight back, so values from navigation arguments or typed on screen survive recreation,
 * and both actions read them at call time.
 */
package com.beldavik.android.savings.statement.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.repository.PlanRepository2
import app.repository.UserRepository
import java.util.UUID
import javax.inject.Inject

@HiltViewModel
class StatementViewModel @Inject constructor(
    private val handle: SavedStateHandle,
    private val userRepository: UserRepository,
    private val plansRepository: PlanRepository2,
) : ViewModel() {
    /**
     * Taken from the sessionID argument when present; otherwise a random UUID is made once, when
     * this instance is constructed, and stays fixed for it.
     */
    val sessionId = handle.get<String>("sessionID") ?: UUID.randomUUID().toString()
    val entryPoint = handle.get<String>("entryPoint")
    val planId: String?
        get() = handle.get<String>("planID")

    val user = userRepository.getLatestPortfolios()

    /**
     * The required address fields read as an empty string when their key is unset, while address2
     * and country stay nullable.
     */
    var addresseeName: String
        get() = handle.get<String>("addresseeName") ?: ""
        set(value) = handle.set("addresseeName", value)

    var address1: String
        get() = handle.get<String>("address1") ?: ""
        set(value) = handle.set("address1", value)

    var address2: String?
        get() = handle.get<String>("address2")
        set(value) = handle.set("address2", value)

    var city: String
        get() = handle.get<String>("city") ?: ""
        set(value) = handle.set("city", value)

    var state: String
        get() = handle.get<String>("state") ?: ""
        set(value) = handle.set("state", value)

    var country: String?
        get() = handle.get<String>("country")
        set(value) = handle.set("country", value)

    var startDate: String?
        get() = handle.get<String>("startDate")
        set(value) = handle.set("startDate", value)

    var endDate: String?
        get() = handle.get<String>("endDate")
        set(value) = handle.set("endDate", value)

    /**
     * Throws NullPointerException unless planID, startDate and endDate have all been set.
     */
    fun loadPlanStatement() = plansRepository.fetchPlanRange(
        planId = planId!!,
        startDate = startDate!!,
        endDate = endDate!!
    )

    /**
     * Also needs both dates set, but passes address values through even when they are empty
     * strings.
     */
    fun generateStatement() = userRepository.updateUserAddress(
        addresseeName,
        address1,
        address2,
        city,
        state,
        country,
        startDate!!,
        endDate!!
    )
}
