/*
 * Setting bankId makes the mediator call fetchUserBank. Each fetch removes the previous network
 * source and adds a new one, so userBank follows only the latest request. fetchUserBank can be
 * called directly to fetch again; with no id set it does nothing.
 */
package fj

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.PaymentApi
import com.beldavik.android.data.models.UserBank
import resource.Resource
import resource.networkOnlyResource

/** One saved bank, fetched again on each fetchUserBank() while its mandate is being prepared. */
class BankLinkingViewModel(private val paymentApi: PaymentApi) : ViewModel() {

    val bankId = MutableLiveData<Int>()

    private var source: LiveData<Resource<UserBank>>? = null

    val userBank = MediatorLiveData<Resource<UserBank>>().also { bank ->
        bank.addSource(bankId) { fetchUserBank() }
    }

    fun fetchUserBank() {
        val id = bankId.value ?: return
        // Removing the old source stops a late answer from an earlier request from overwriting the
        // newer one.
        source?.let { userBank.removeSource(it) }
        val next = networkOnlyResource(networkCall = { paymentApi.getUserBank(id) })
        source = next
        userBank.addSource(next) { userBank.value = it }
    }
}
