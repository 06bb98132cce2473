/*
 * plans is a switchMap over a trigger that starts at Unit, so the first observer starts one
 * network-only fetch of the Eurobond plans.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.api.CustomInvestmentService
import com.beldavik.android.data.models.EurobondInvestment
import resource.Resource
import resource.networkOnlyResource

/**
 * The user's Eurobond plans; refresh() loads them again.
 */
class EurobondListingViewModel(private val service: CustomInvestmentService) : ViewModel() {

    private val trigger = MutableLiveData(Unit)

    val plans: LiveData<Resource<List<EurobondInvestment>>> =
        trigger.switchMap { networkOnlyResource(networkCall = { service.getEurobondPlans() }) }

    fun refresh() {
        // Each set, even of the same Unit, makes switchMap replace the fetch; it must run on the
        // main thread.
        trigger.value = Unit
    }
}
