package app.repository

import app.api.UserApi
import app.data.dao.ReferralService
import app.util.UserSessionHelper
import resource.networkBoundResource

class ReferralRepository(
    private val referralDao: ReferralService,
    val userClient: UserApi,
    private val customDataSource: UserSessionHelper
) {
    /**
     * email filters only the local query. The fetch is keyed by the session refresh token, not by
     * email.
     */
    fun observeReferralsByEmail(email: String) = networkBoundResource(
            query = {
                referralDao.observeReferrals(email)
            },
            fetch = {
                userClient.getReferralPayouts(customDataSource.refreshToken)
            },
            saveFetchResult = { list ->
                referralDao.updateReferrals(list)
            }
        )
    /**
     * Same split as above: local lookup by email, remote fetch by refresh token.
     */
    fun observeReferral(email: String)  = networkBoundResource(
        query = {
            referralDao.observeReferral(email)
        },
        fetch = {
            userClient.getReferralProfile(customDataSource.refreshToken)
        },
        saveFetchResult = { referral ->
            referralDao.saveReferral(referral)
        }
    )
}
