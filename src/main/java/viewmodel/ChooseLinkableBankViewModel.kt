/*
 * placements maps trigger through switchMap; since trigger starts at Unit, the first observer
 * starts a network-only fetch of the fixed placements.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.api.CustomInvestmentService
import com.beldavik.android.data.models.FixedPlacementInvestment
import resource.Resource
import resource.networkOnlyResource

/**
 * The user's fixed placements (naira and dollar); requestBanksAndFunds() loads them again.
 */
class ChooseLinkableBankViewModel(private val service: CustomInvestmentService) : ViewModel() {

    private val trigger = MutableLiveData(Unit)

    val placements: LiveData<Resource<List<FixedPlacementInvestment>>> =
        trigger.switchMap { networkOnlyResource(networkCall = { service.getFixedPlacements() }) }

    fun requestBanksAndFunds() {
        // Setting Unit again still notifies, so switchMap starts a fresh call; this must run on
        // the main thread.
        trigger.value = Unit
    }
}
