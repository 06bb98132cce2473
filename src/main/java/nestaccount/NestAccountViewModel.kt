/*
 * Reads "planID" from the saved state and fetches that Nest account through a switchMap on a
 * request trigger; each refresh triggers a new fetch. Name and plan id are derived from the latest
 * resource. A flag allows one payment retry per view model instance.
 */
package nestaccount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.api.NestApi
import com.beldavik.android.data.models.NestAccount
import kotlinx.coroutines.launch
import resource.Resource
import resource.networkOnlyResource

/**
 * The Nest account the screen was opened with ("planID"), fetched again on each refresh, and one retry of its failed
 * automatic deposit a visit.
 */
class NestAccountViewModel(handle: SavedStateHandle, private val nestApi: NestApi) : ViewModel() {
    /**
     * Read once at construction; each call below forces it with !!.
     */
    val accountId: String? = handle["planID"]

    /**
     * Starts holding Unit, so the first observer of the account sets off the fetch; refresh sets
     * it again.
     */
    private val requests = MutableLiveData(Unit)

    val account: LiveData<Resource<NestAccount>> = requests.switchMap {
        networkOnlyResource(networkCall = { nestApi.getNestAccount(accountId!!) })
    }

    val nestAccount: LiveData<Resource<NestAccount>> get() = account

    /**
     * Null until a resource carrying data has arrived.
     */
    val accountName: String? get() = account.value?.data?.name

    val planIdLiveData: LiveData<String?> = account.map { it.data?.planId }

    private var retried = false

    fun refresh() {
        requests.value = Unit
    }

    fun isRetryAllowed(): Boolean = !retried

    /**
     * The flag is set before the call, so a second tap while the first is running finds
     * isRetryAllowed false. Only a thrown exception clears it and refetches the account; a
     * response that comes back, whatever its status, leaves the retry used.
     */
    fun retryPayment() {
        retried = true
        viewModelScope.launch {
            runCatching { nestApi.retryPayment(accountId!!) }.onFailure {
                retried = false
                refresh()
            }
        }
    }
}
