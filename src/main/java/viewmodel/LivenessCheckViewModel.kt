/*
 * calls holds the next network request as a suspend lambda, and livenessState runs each one
 * through networkOnlyResource via switchMap. Whichever of verifyLiveness or refreshStatus ran last
 * feeds livenessState, and the earlier request's resource is dropped. Nothing is requested until
 * one of them is called.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.api.LivenessApi
import com.beldavik.android.data.models.LivenessCheckPrepResponse
import com.beldavik.android.data.network.models.BaseResponse
import resource.Resource
import resource.networkOnlyResource
import retrofit2.Response

/** The liveness session: started with verifyLiveness, its state read again with refreshStatus. */
class LivenessCheckViewModel(private val api: LivenessApi) : ViewModel() {

    private val calls = MutableLiveData<suspend () -> Response<BaseResponse<LivenessCheckPrepResponse>>>()

    val livenessState: LiveData<Resource<LivenessCheckPrepResponse>> = calls.switchMap { networkOnlyResource(networkCall = it) }

    fun verifyLiveness(reason: String?, allowVideo: Boolean) {
        calls.value = { api.startSession(reason, allowVideo) }
    }

    fun refreshStatus(sessionId: String) {
        calls.value = { api.getSession(sessionId) }
    }
}
