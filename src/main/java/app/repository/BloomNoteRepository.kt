/*
 * Builds bloom note and plan operations as resources, using builders from the resource package.
 * Reads pair a DAO query with a service fetch, and the fetched data is written back through the
 * DAO. Writes hand one network call to networkOnlyResource. Only createBloomNote also stores its
 * response locally, and it uses the session helper's refresh token as the key for a deletion.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.api.BloomNoteService
import app.api.PlanApi
import app.data.dao.BloomNoteDao
import app.util.AccountType
import app.util.UserSessionHelper
import com.beldavik.android.data.models.BloomNote
import resource.networkBoundResource
import resource.networkOnlyResource

class BloomNoteRepository(
    private val planClient: PlanApi,
    private val bloomNoteService: BloomNoteService,
    private val bloomNoteDao: BloomNoteDao,
    private val customDataSource: UserSessionHelper
) {
    /**
     * Every argument goes to the service unchanged. The save step runs only for a non-null
     * response: it inserts the new note first, then deletes the row keyed by the session refresh
     * token.
     */
    fun createBloomNote(
        amount: String,
        frequency: String,
        tenor: Int?,
        isLock: Boolean,
        goalDescription: String?,
        goalCurrency: String?,
        goalFrequency: Boolean
    ) = networkOnlyResource<BloomNote>(
        networkCall = {
            bloomNoteService.createBloomNote(
                amount,
                frequency,
                tenor,
                isLock,
                goalDescription,
                goalCurrency,
                goalFrequency
            )
        },
        saveResourceCall = {
            if (it != null) {
                bloomNoteDao.insert(it)
                bloomNoteDao.deleteByKey(customDataSource.refreshToken)
            }
        }
    )


    /**
     * No save callback is given, so the fetched rates never reach the DAO.
     */
    fun getBloomNotes() = networkOnlyResource(networkCall = { bloomNoteService.getBloomNoteRates() })

    /**
     * Local data comes from observeAll, and the fetched list is handed to refreshAll rather than
     * inserted item by item.
     */
    fun syncBloomNotes() = networkBoundResource(
        databaseCall = { bloomNoteDao.observeAll() },
        networkCall = { bloomNoteService.fetchBloomNotes() },
        saveResourceCall = { bloomNoteDao.refreshAll(it) }
    )
    /**
     * Keyed by id, and a fetched note is inserted on its own, so other stored notes stay
     * untouched.
     */
    fun fetchBloomNote(id: String) = networkBoundResource(
        databaseCall = { bloomNoteDao.observeByKey(id) as LiveData<BloomNote> },
        networkCall = { bloomNoteService.fetchBloomNote(id) },
        saveResourceCall = { bloomNoteDao.insert(it) }
    )

    /**
     * Reads only the DAO with no network call, and the value type allows null.
     */
    fun observeBloomNote(id: String): LiveData<BloomNote?> = bloomNoteDao.observeByKey(id)

    /**
     * The transfer type is always the string form of AccountType.PLAN, so callers supply just the
     * two ids and the amount.
     */
    fun createTransfer(
        source: String,
        dest: String,
        amount: String
    ) = networkOnlyResource(
        networkCall = {
            planClient.transfer(
                sourceId = source,
                transferType = AccountType.PLAN.toString(),
                amount = amount,
                destinationId = dest
            )
        }
    )

    fun createInvestment(investmentId: String, amount: String, cardId: String) =
        networkOnlyResource(
            networkCall = {
                planClient.topUp(
                    id = investmentId,
                    amount = amount,
                    cardId = cardId
                )
            }
        )

    /**
     * Calls topUp with cardId as paymentReference and isFullWithdrawal as defaultCard.
     */
    fun withdrawInvestment(investmentId: String, amount: String, cardId: String?, isFullWithdrawal:Boolean) =
        networkOnlyResource(
            networkCall = {
                planClient.topUp(
                    id = investmentId,
                    amount = amount,
                    paymentReference = cardId,
                    defaultCard = isFullWithdrawal
                )
            }
        )

    /**
     * Type and sort may be null and are forwarded to the service as given.
     */
    fun updateBloomNoteStatus(id: String, type: String?, sort:Boolean?) =
        networkOnlyResource(
            networkCall = {
                bloomNoteService.updateBloomNoteStatus(
                    id = id,
                    type = type,
                    sort = sort
                )
            }
        )

}
