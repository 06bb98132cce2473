/*
 * Turns the duo, rate, user and misc network clients, together with the local DAOs, into the
 * operations the app calls. Each operation builds local suspend functions inside a run block: a
 * service call, and sometimes a database writer and reader. These are handed to
 * networkOnlyResource or networkBoundResource. Paged lists use a Pager whose NetworkRemoteMediator
 * gets a page-key lookup, a per-page network call and a database write, and the Pager then reads
 * back through a paging source on the same DAO. getPods, getDuoPlanTransaction and
 * fetchAllContacts read only from local storage.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.api.DuoApi
import app.api.MiscApi
import app.api.RateApi
import app.api.UserApi
import app.data.dao.CacheDao
import app.data.dao.CircleInviteDao
import app.data.dao.DuoPlanDao
import app.data.dao.PodPlanService
import app.util.UserSessionHelper
import com.beldavik.android.data.models.Contact
import com.beldavik.android.data.models.DuoInvite
import com.beldavik.android.data.models.DuoPlan
import kotlinx.coroutines.flow.Flow
import resource.networkBoundResource
import resource.networkOnlyResource

/**
 * Keeps no state beyond the injected clients and DAOs. customDataSource is read only for
 * refreshToken, in acceptDuoInvite.
 */
class DuoRepository(
    private val duoClient: DuoApi,
    private val rateClient: RateApi,
    private val userClient: UserApi,
    private val miscClient: MiscApi,
    private val contactDao: CacheDao,
    private val duoInviteDao: CircleInviteDao,
    private val duoPlanDao: DuoPlanDao,
    private val podPlanDao: PodPlanService,
    private val customDataSource: UserSessionHelper,
) {

    /**
     * networkOnlyResource gets the accept call plus a writer that works from inviteId and the
     * session token rather than from the returned plan.
     */
    fun acceptDuoInvite(
        inviteId: String,
        debitCardId: String,
        goalAmount: Double,
        autoDebitDebitCard: Int?,
    ) = run {

        // The two literal true arguments sit between goalAmount and autoDebitDebitCard, and DuoApi
        // decides what they mean.
        suspend fun callService() = duoClient.acceptDuoInvite(
            inviteId,
            debitCardId,
            goalAmount,
            true,
            true,
            autoDebitDebitCard
        )

        // Deletes the accepted invite row by inviteId, then queries plans by
        // customDataSource.refreshToken.
        suspend fun writeToDatabase(value: DuoPlan?) {
            duoInviteDao.deleteInvite(inviteId)
            duoPlanDao.findByUserId(customDataSource.refreshToken)
        }

        networkOnlyResource(::callService, ::writeToDatabase)
    }

    /**
     * debitCardId may be null and is passed to inviteToDuo unchanged, together with a fixed true
     * flag.
     */
    fun sendDuoInvites(
        invitedUserEmail: String,
        debitCardId: String?,
        duoAmount: Double,
        isMonthly: Boolean,
        autoDebitDebitCard: Int?
    ) = run {
        suspend fun callService() =
            duoClient.inviteToDuo(
                invitedUserEmail,
                debitCardId,
                duoAmount,
                isMonthly,
                true,
                autoDebitDebitCard,
            )

        // A null response skips insertInvite, so the invite table changes only when the server
        // returns an invite.
        suspend fun writeToDatabase(value: DuoInvite?) {
            value?.let { duoInviteDao.insertInvite(it) }
        }

        networkOnlyResource(::callService, ::writeToDatabase)
    }

    /**
     * Calls MiscApi.createInviteRecord and passes no writer, so nothing from this call is cached.
     */
    fun findContactByPhone(phoneNumber: String, intent: String) = run {
        suspend fun callService() =
            miscClient.createInviteRecord(phoneNumber, intent)

        networkOnlyResource(::callService)
    }

    /**
     * Always requests page 1. The reader is observeAll and the writer is insertAll, so the
     * LiveData reflects whatever rows insertAll stores.
     */
    fun getIxvaRio() = run {
        suspend fun callService() = duoClient.getIxvaRio(1)
        fun fetchFromDatabase(): LiveData<List<DuoPlan>> =
            duoPlanDao.observeAll()
        suspend fun writeToDatabase(value: List<DuoPlan>) {
            duoPlanDao.insertAll(value)
        }
        networkBoundResource(
            ::fetchFromDatabase, ::callService, ::writeToDatabase
        )
    }

    /**
     * Same pattern as getIxvaRio, but for invites: page 1 from getDuoInvites, stored through
     * saveInvites, observed through observeInvites.
     */
    fun getDuoInvites() = run {

        suspend fun getFromService() =
            duoClient.getDuoInvites(1)

        suspend fun writeToDatabase(value: List<DuoInvite>) {
            duoInviteDao.saveInvites(value)
        }

        fun getFromDatabase(): LiveData<List<DuoInvite>> =
            duoInviteDao.observeInvites()
        networkBoundResource(
            ::getFromDatabase,
            ::getFromService,
            ::writeToDatabase
        )
    }

    /** The first page of circle invites, straight from the server (null when the call fails). */
    suspend fun loadDuoInvites(): List<DuoInvite>? = duoClient.getDuoInvites(1).body()?.data

    /**
     * Remote keys are looked up under the fixed id "circle_invites". Each fetched page goes to
     * fetchPage with its offset, page and token, and rows are read back through
     * invitesPagingSource, pageSize 20.
     */
    fun getDuoInviteStream(): Flow<PagingData<DuoInvite>> {

        @OptIn(ExperimentalPagingApi::class)
        return Pager(
            config = PagingConfig(pageSize = 20),
            remoteMediator = NetworkRemoteMediator(
                pageKeyCall = {
                    duoInviteDao.getRemoteKeyById("circle_invites")
                },
                networkCall = { page ->
                    duoClient.getDuoInvites(page)
                },
                databaseCall = { data, offset, page, token ->
                    duoInviteDao.fetchPage(data, offset, page, token)
                }
            )
        ) {
            duoInviteDao.invitesPagingSource()
        }.flow
    }

    /**
     * Besides refreshing plans, databaseCall stores each plan's pods through podPlanDao, skipping
     * plans whose pods are null; getPods reads these.
     */
    fun getVelvaRenStream(): Flow<PagingData<DuoPlan>> {
        @OptIn(ExperimentalPagingApi::class)
        return Pager(
            config = PagingConfig(pageSize = 20),
            remoteMediator = NetworkRemoteMediator(
                pageKeyCall = {
                    duoPlanDao.deleteByUserId("duo_plans")
                },
                networkCall = { page ->
                    duoClient.getIxvaRio(page)
                },
                databaseCall = { data, offset, page, token ->
                    duoPlanDao.refreshIxvaRio(data, offset, page, token)
                    data.forEach { duoPlan -> duoPlan.pods?.let { podPlanDao.insertPlans(it) } }
                }
            )
        ) {
            duoPlanDao.pagingSource()
        }.flow
    }

    suspend fun clearDuoInvitesTable() {
        return duoInviteDao.clearInvites()
    }

    /**
     * Fetches a summary by id through getDuoSummary with no local writer or reader.
     */
    fun getDuoInvite(id: String) = run {

        suspend fun getFromService() =
            duoClient.getDuoSummary(id)

        networkOnlyResource(::getFromService)

    }

    /**
     * Reads only local plan data filtered by duoId and txnId; no network call is made.
     */
    fun getDuoPlanTransaction(
        duoId: String,
        txnId: String
    ) = duoPlanDao.observeFiltered(duoId, txnId)

    /**
     * The key string is built per plan, so planId "42" gives "transactions_42" and each plan's
     * paging keys stay separate.
     */
    fun getDuoPlanTransactions(planId: String) = run {

        @OptIn(ExperimentalPagingApi::class)
        Pager(
            config = PagingConfig(pageSize = 20),
            remoteMediator = NetworkRemoteMediator(
                pageKeyCall = {
                    duoPlanDao.deleteByUserId("transactions_$planId")
                },
                networkCall = { page: Int ->
                    duoClient.getDuoTransactions(
                        planId,
                        page
                    )
                },
                databaseCall = { value, firstItem, nextKey, lastItem ->
                    duoPlanDao.refreshTransactions(planId, value, firstItem, nextKey, lastItem)
                }
            )
        ) {
            // The paging source is filtered by planId, matching the planId passed to
            // refreshTransactions.
            duoPlanDao.pagingSourceByUserId(planId)
        }.flow
    }

    /**
     * Dates go to getInterestRates as strings, unparsed; the result is not cached.
     */
    fun getDuoPlanRates(startDate: String, endDate: String) = run {
        suspend fun callService() =
            rateClient.getInterestRates(startDate, endDate)

        networkOnlyResource(::callService)
    }

    /**
     * Fetches one plan by id and observes it locally by the same id.
     */
    fun getDuoPlan(id: String) = run {
        suspend fun callService() = duoClient.getDuo(id)

        // Stores the plan and, when pods is non-null, its pods, which keeps getPods in step with
        // this fetch.
        suspend fun writeToDatabase(duoPlan: DuoPlan) {
            duoPlanDao.insert(duoPlan)
            duoPlan.pods?.let { podPlanDao.insertPlans(it) }
        }

        fun fetchDuoPlanFromDatabase(): LiveData<DuoPlan> = duoPlanDao.observeByUserId(id)

        networkBoundResource(::fetchDuoPlanFromDatabase, ::callService, ::writeToDatabase)
    }

    /**
     * Calls rejectDuoInvite, and the writer marks the invite rejected locally by inviteId without
     * reading the response.
     */
    fun cancelDuoInvite(inviteId: String) = run {
        suspend fun callService() =
            duoClient.rejectDuoInvite(inviteId)

        suspend fun writeToDatabase(waitlistResponse: Any?) {
            duoInviteDao.rejectInvite(inviteId)
        }

        networkOnlyResource(::callService, ::writeToDatabase)
    }

    /**
     * Network-only check of the username with no local write.
     */
    fun validateUserName(username: String) = run {

        suspend fun callService() = userClient.validateUser(username = username)

        networkOnlyResource(::callService)
    }

    /**
     * Reads only from the local database, so it stays empty until getDuoPlan or getVelvaRenStream
     * has stored pods.
     */
    fun getPods(duoId: String) = podPlanDao.getPlansByDuoId(duoId)

    /**
     * Local-only contact list keyed by ownersEmail; nothing here fetches contacts from the
     * network.
     */
    fun fetchAllContacts(ownersEmail: String): LiveData<List<Contact>> =
        contactDao.observeById(ownersEmail)


}
