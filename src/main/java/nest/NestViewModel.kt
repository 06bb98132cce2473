package nest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.api.NestApi
import com.beldavik.android.data.models.NestAccount
import com.beldavik.android.data.models.NestPlan
import resource.Resource
import resource.networkOnlyResource
import vm.InvestmentType

/**
 * A Nest: where its creation was started from and of what type (the launching extras), and the Nest created; or the
 * Nest plan the screen was opened with ("planID"), fetched again on each refresh, and withdrawals from it.
 */
class NestViewModel(private val handle: SavedStateHandle, private val nestApi: NestApi) : ViewModel() {
    private val nestDetails = MutableLiveData<NestAccount?>()

    fun getEntrySource(): String? = handle["entryPoint"]

    fun getNestType(): String? = handle["nestType"]

    fun getNestDetails(): LiveData<NestAccount?> = nestDetails

    fun getPlanId(): String? = nestDetails.value?.planId

    fun getOwnerId(): String? = nestDetails.value?.ownerId

    fun createNest(firstName: String, lastName: String, dateOfBirth: String): LiveData<Resource<NestAccount>> =
        networkOnlyResource(
            networkCall = { nestApi.createNest(firstName, lastName, dateOfBirth) },
            saveResourceCall = { nestDetails.value = it },
        )

    private val planRequests = MutableLiveData(Unit)

    private val nestPlan: LiveData<Resource<NestPlan>> = planRequests.switchMap {
        networkOnlyResource(networkCall = { nestApi.getNestPlan(planId()!!) })
    }

    fun planId(): String? = handle["planID"]

    fun planType(): InvestmentType = handle["planType"] ?: InvestmentType.NEST_PLAN

    fun nestPlan(): LiveData<Resource<NestPlan>> = nestPlan

    fun refresh() {
        planRequests.value = Unit
    }

    /** Withdraws amount (naira) from the plan. */
    fun withdraw(amount: String): LiveData<Resource<NestPlan>> =
        networkOnlyResource(networkCall = { nestApi.withdraw(planId()!!, amount) })

    /** Fetches the Nest account of "planID" into the Nest details (its level screen reads them). */
    fun loadNestDetails() {
        viewModelScope.launch {
            runCatching { nestApi.getNestAccount(planId()!!) }.getOrNull()?.body()?.data?.let { nestDetails.value = it }
        }
    }
}
