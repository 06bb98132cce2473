package viewmodels

import androidx.lifecycle.ViewModel
import app.repository.ReferralRepository
import app.util.UserSessionHelper

/** The user's referral profile, whose fee-waiver counts the waivers card shows. */
class WaiversViewModel(
    referralRepository: ReferralRepository,
    customDataSource: UserSessionHelper
) : ViewModel() {
    val referral = referralRepository.observeReferral(customDataSource.authToken.orEmpty())
}
