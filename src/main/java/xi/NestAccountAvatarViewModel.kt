package xi

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.api.NestApi
import com.beldavik.android.data.models.NestAccount
import resource.Resource
import resource.networkOnlyResource

/** The avatar of the Nest of "planID": the ones to choose from, and setting one. */
class NestAccountAvatarViewModel(handle: SavedStateHandle, private val nestApi: NestApi) : ViewModel() {
    private val accountId: String? = handle["planID"]

    val avatars = listOf("avatar://fox", "avatar://owl", "avatar://bear")

    fun setAvatar(avatarUrl: String): LiveData<Resource<NestAccount>> =
        networkOnlyResource(networkCall = { nestApi.updateAvatar(accountId!!, avatarUrl) })
}
