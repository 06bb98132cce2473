package xi

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.NestApi
import com.beldavik.android.data.models.NestAccount
import kotlinx.coroutines.launch
import resource.Resource
import resource.networkOnlyResource
import wm.ClaimState

/** Handing the Nest of "planID" over to the grown-up child, by the e-mail the transfer goes to. */
class ClaimNestViewModel(handle: SavedStateHandle, private val nestApi: NestApi) : ViewModel() {
    private val accountId: String? = handle["planID"]

    val claimState = ClaimState { state ->
        viewModelScope.launch {
            runCatching { nestApi.getNestAccount(accountId!!) }.getOrNull()?.body()?.data?.let { state.nest = it }
        }
    }

    fun transfer(email: String): LiveData<Resource<NestAccount>> =
        networkOnlyResource(networkCall = { nestApi.transferNest(accountId!!, email) })
}
