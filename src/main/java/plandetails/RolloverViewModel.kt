package plandetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.api.FixedDollarInvestmentService
import com.beldavik.android.data.models.FixedDollarInvestment
import java.util.UUID
import resource.Resource
import resource.networkOnlyResource

/** A Fixed-Dollar investment's details (the "planID" extra): loading it again, and withdrawing it to the dollar stash. */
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
}
