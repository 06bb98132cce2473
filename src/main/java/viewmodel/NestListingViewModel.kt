/*
 * Each refresh() call puts a Unit into requests, and nests then switches to a new network-only
 * fetch of the Nest accounts.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.api.NestApi
import com.beldavik.android.data.models.NestAccount
import resource.Resource
import resource.networkOnlyResource

/** The parent's Nests, the children's accounts, fetched on each refresh. */
class NestListingViewModel(private val nestApi: NestApi) : ViewModel() {
    private val requests = MutableLiveData<Unit>()

    /**
     * Nothing loads until refresh() is first called, and each later refresh drops the earlier
     * fetch's LiveData for the new one.
     */
    val nests: LiveData<Resource<List<NestAccount>>> = requests.switchMap {
        networkOnlyResource(networkCall = { nestApi.getNestAccounts() })
    }

    fun refresh() {
        requests.value = Unit
    }
}
