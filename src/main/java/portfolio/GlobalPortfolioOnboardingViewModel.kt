package portfolio

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.repository.InvestmentRepository
import com.beldavik.android.data.network.models.UsdIndexAgreement
import com.beldavik.android.data.network.models.UsdIndexOnboardingConstant
import resource.Resource

/**
 * The Global Portfolio onboarding's shared state: the form options and agreements the server
 * gives, and accepting those agreements.
 */
class GlobalPortfolioOnboardingViewModel(
    handle: SavedStateHandle,
    private val repository: InvestmentRepository,
) : ViewModel() {
    /** Where the onboarding was opened from (its "entryPoint" extra). */
    val source: String? = handle["entryPoint"]

    /** Each read fetches the options again. */
    val constantsState: LiveData<Resource<UsdIndexOnboardingConstant>> get() = repository.getOnboardingConstants()

    /** Each read fetches the agreements again. */
    val agreementsState: LiveData<Resource<List<UsdIndexAgreement>>> get() = repository.getAgreements()

    var onboardingConstants: UsdIndexOnboardingConstant? = null
        private set
    var agreements: List<UsdIndexAgreement> = emptyList()
        private set
    var defaultAgreementUrl: String? = null
        private set

    fun updateOnboardingConstants(constants: UsdIndexOnboardingConstant?) {
        onboardingConstants = constants
    }

    fun updateAgreements(list: List<UsdIndexAgreement>) {
        agreements = list
    }

    fun updateDefaultAgreementUrl(url: String?) {
        defaultAgreementUrl = url
    }

    /** Accepts every agreement shown. */
    fun acceptAgreements() = repository.acceptAgreements(agreements.map { it.agreementId })
}
