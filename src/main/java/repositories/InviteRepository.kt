package repositories

import app.util.UserSessionHelper
import repository.TransferRepository

/** The phone contacts ContactSyncWorker cached for the signed-in user, to invite from. */
class InviteRepository(
    private val transferRepository: TransferRepository,
    private val customDataSource: UserSessionHelper
) {
    fun getContacts() = transferRepository.contacts(customDataSource.authToken)
}
