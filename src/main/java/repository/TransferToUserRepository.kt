/*
 * The contact lists are read straight from CacheDao, keyed by the owner's email, while each lookup
 * and the transfer start a network call through networkOnlyResource. The transfer itself goes
 * through PlanApi, not TransferToUserApi.
 */
package repository

import app.api.PlanApi
import app.api.TransferToUserApi
import app.data.dao.CacheDao
import androidx.lifecycle.LiveData
import app.util.AccountType
import resource.Resource
import resource.networkOnlyResource
import responses.ApiMessage

/**
 * Sending stash money to another user: the synced contacts who use the app, the users sent to
 * before, the lookup of a user and the transfer itself (a stash transfer of type "user").
 */
@Suppress("UNCHECKED_CAST")
class TransferToUserRepository(
    private val contactDao: CacheDao,
    private val userClient: TransferToUserApi,
    private val planClient: PlanApi,
) {
    fun fetchRecentUsers(ownersEmail: String) = contactDao.observeById(ownersEmail)

    fun fetchUserSuggestions(ownersEmail: String) = contactDao.observeByUser(ownersEmail)

    /**
     * Unlike the two lists above, this list comes from the server.
     */
    fun fetchRecentTransferToUsers(ownersEmail: String) = networkOnlyResource(
        networkCall = { userClient.recentTransferUsers(ownersEmail) }
    )

    /**
     * Each lookup passes just one of findUser's named arguments: email, phone number or username.
     */
    fun lookupEmail(email: String) = networkOnlyResource(networkCall = { userClient.findUser(email = email) })

    fun lookupPhoneNumber(number: String) = networkOnlyResource(networkCall = { userClient.findUser(phoneNumber = number) })

    fun lookupUsername(username: String) = networkOnlyResource(networkCall = { userClient.findUser(username = username) })

    /**
     * Sends koboAmount unchanged, passes reference as the token argument (null is allowed) and
     * names the receiver by email. The result is cast without a check, which the class-level
     * suppression silences.
     */
    fun transferToUser(
        stashId: String,
        email: String,
        koboAmount: String,
        description: String,
        pin: String,
        reference: String?
    ): LiveData<Resource<ApiMessage>> = networkOnlyResource(
        networkCall = {
            planClient.transfer(
                sourceId = stashId,
                transferType = AccountType.USER.toString(),
                amount = koboAmount,
                description = description,
                pin = pin,
                token = reference,
                receiverEmail = email
            )
        }
    ) as LiveData<Resource<ApiMessage>>
}
