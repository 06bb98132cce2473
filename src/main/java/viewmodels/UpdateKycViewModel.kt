package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.repository.UserRepository
import app.util.UserSessionHelper
import com.beldavik.android.data.models.User

/** The parts of the profile the update-KYC screen walks through, each done by its own screen. */
enum class KycStep(val title: String, val text: String, val isDone: (User) -> Boolean) {
    BVN("Verify your BVN", "Your Bank Verification Number confirms who you are.", { it.isBvnVerified }),
    NEXT_OF_KIN("Add your next of kin", "Tell us who to reach when we can't reach you.", { it.isNokSet }),
    ABOUT_YOU("Tell us about your work", "Your work and income help us tailor your experience.", { false }),
    SELFIE("Take a selfie check", "A quick selfie confirms that it's really you.", { false }),
}

/** How the steps run: a review of the whole profile, or the first-time flow that fills in what is missing. */
data class StepOptions(val isUpdate: Boolean)

class UpdateKycViewModel(
    private val handle: SavedStateHandle,
    private val userRepository: UserRepository,
    private val customDataSource: UserSessionHelper,
) : ViewModel() {

    private val reloads = MutableLiveData(Unit)

    /** The profile, loaded again each time a step's screen returns. */
    val profile = reloads.switchMap { userRepository.getUserById(customDataSource.userId) }

    fun reload() {
        reloads.value = Unit
    }

    fun steps() = KycStep.entries.toList()

    fun startStep() = steps().first()

    fun stepOptions() = StepOptions(handle["isUpdate"] ?: false)
}
