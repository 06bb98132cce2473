/*
 * Wraps AmbassadorApi's profile and payout-history calls in networkOnlyResource, one LiveData per
 * call.
 */
package repository

import app.api.AmbassadorApi
import resource.networkOnlyResource

class AmbassadorRepository(private val client: AmbassadorApi) {
    fun fetchProfile(email: String) = networkOnlyResource({ client.getProfile(email) })

    fun fetchPayoutHistory(email: String) = networkOnlyResource({ client.getPayoutHistory(email) })

    /**
     * Passes null in place of an email.
     */
    fun payoutHistory() = networkOnlyResource({ client.getPayoutHistory(null) })
}
