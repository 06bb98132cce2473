package plandetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.api.FixedDollarInvestmentService
import com.beldavik.android.data.models.FixedDollarInvestment
import com.beldavik.android.data.network.models.FVResponse
import java.util.UUID
import resource.Resource
import resource.networkOnlyResource

/** A Fixed-Dollar investment's details (the "planID" extra): loading it again, withdrawing it to the dollar stash, and rolling it over to a new maturity date. */
class RolloverViewModel(
    private val handle: SavedStateHandle,
    private val service: FixedDollarInvestmentService
) : ViewModel() {

    private val sessionId: String = handle["sessionID"] ?: UUID.randomUUID().toString()
    private var entryPoint: String? = handle["entryPoint"]

    private val reloads = MutableLiveData(Unit)
    private val plan: LiveData<Resource<FixedDollarInvestment>> = reloads.switchMap {
        networkOnlyResource(networkCall = { service.getInvestment(handle.get<String>("planID")!!) })
    }

    /** The user's Fixed-Dollar investments, for their listing; loaded once observed. */
    val plans: LiveData<Resource<List<FixedDollarInvestment>>> = networkOnlyResource(networkCall = { service.getInvestments() })

    fun plan(): LiveData<Resource<FixedDollarInvestment>> = plan

    fun planId(): LiveData<String?> = handle.getLiveData("planID")

    fun refreshPlan() {
        reloads.value = Unit
    }

    fun withdraw(): LiveData<Resource<FixedDollarInvestment>> =
        networkOnlyResource(networkCall = { service.withdrawInvestment(handle.get<String>("planID")!!) })

    fun sessionId(): String = sessionId

    fun entryPoint(): String? = entryPoint

    fun setEntryPoint(value: String) {
        entryPoint = value
    }

    val investmentId: String? get() = handle["planID"]

    val ownerId: String? get() = plan.value?.data?.ownerID

    val investment: LiveData<Resource<FixedDollarInvestment>> get() = plan

    private val chosenDate = MutableLiveData<String?>(null)
    val maturityDate: LiveData<String?> get() = chosenDate

    /** The rate for the investment's value held to the chosen date; asked again on each choice and by fetchRate. */
    private val rateInput = MutableLiveData<String>()
    val rate: LiveData<Resource<FVResponse>> = rateInput.switchMap { date ->
        networkOnlyResource(networkCall = { service.getRate((plan.value?.data?.balance ?: 0.0).toString(), date) })
    }

    fun setMaturityDate(date: String) {
        chosenDate.value = date
        rateInput.value = date
    }

    fun fetchRate() {
        chosenDate.value?.let { rateInput.value = it }
    }

    /** Each read is a new rollover to the chosen date, which runs once observed. */
    val rateTrigger: LiveData<Resource<FixedDollarInvestment>>
        get() = networkOnlyResource(networkCall = {
            service.rolloverInvestment(handle.get<String>("planID")!!, chosenDate.value!!)
        })

    fun onRolloverDone() {
        refreshPlan()
    }
}
