package upload

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.InvestmentRepository
import com.beldavik.android.data.network.models.UsdIndexOnboardingResponse
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import resource.Resource

/** The Global Portfolio's document upload: where to upload, whether it is done, and handing it in. */
class UploadViewModel(private val repository: InvestmentRepository) : ViewModel() {
    /** The onboarding's completion link: the page the documents are uploaded on. */
    val onboarding: LiveData<Resource<UsdIndexOnboardingResponse>> = repository.getOnboarding()

    /** True once the upload page reported the documents uploaded. */
    val uploaded = MutableLiveData(false)

    /**
     * Hands the uploaded documents in. It runs to its end even when its caller's scope is
     * cancelled, since the screen closes right after calling it.
     */
    suspend fun submit() = withContext(NonCancellable) { repository.submitDocuments() }
}
