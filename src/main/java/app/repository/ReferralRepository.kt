/*
 * Serves referral payouts and the referral profile for an email from the local store through
 * networkBoundResource. Both are fetched with the session's refresh token and written back.
 */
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
     * The stored payouts are read by email, but the fetch sends only the refresh token, and the
     * fetched list is written through replacePayouts.
     */
    fun observeReferralsByEmail(email: String) = networkBoundResource(
            databaseCall = {
                referralDao.observePayoutsByEmail(email)
            },
            networkCall = {
                userClient.getReferralPayouts(customDataSource.refreshToken)
            },
            saveResourceCall = { list ->
                referralDao.replacePayouts(list)
            }
        )
    /**
     * The single profile is observed by email and fetched the same way, then stored with
     * insertReferral.
     */
    fun observeReferral(email: String)  = networkBoundResource(
        databaseCall = {
            referralDao.observeReferralByEmail(email)
        },
        networkCall = {
            userClient.getReferralProfile(customDataSource.refreshToken)
        },
        saveResourceCall = { referral ->
            referralDao.insertReferral(referral)
        }
    )
}
