package repository

import app.api.UserApi
import app.data.dao.CacheDao
import resource.networkOnlyResource

/**
 * The contacts ContactSyncWorker cached (all, app users only, users paid from a stash) and the
 * lookup of a user by username.
 */
class TransferRepository(
    private val contactDao: CacheDao,
    private val userClient: UserApi,
) {
    fun contacts(ownersEmail: String) = contactDao.observeById(ownersEmail)

    fun recentContacts(ownersEmail: String) = contactDao.observeByUser(ownersEmail)

    fun planContacts(ownersEmail: String, stashId: String) = contactDao.observeByKey(ownersEmail, stashId)

    fun findUser(username: String) = networkOnlyResource(
        networkCall = { userClient.validateUser(username = username) }
    )
}
